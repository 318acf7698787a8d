/*
 * Manages banner, interstitial, rewarded video and splash ads from the AnyThink SDK for one
 * Cocos2d-x activity, using view containers laid over the activity's content. The constructor
 * initialises the SDK, adds a bottom container for the banner and, unless IS_BaiBao is already
 * set, preloads banner, interstitial and reward ads and starts a splash. Each init method builds
 * its ad object once and keeps it in a field, then either shows it or requests a load; each show
 * method calls it with true. Listeners report shows and clicks to ReYunTracking and pass reward
 * outcomes as event names to Jsni.java2JsEvent. Closing callbacks reload the interstitial and
 * reward ads, while the banner and splash are torn down so the next call rebuilds them.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Ad objects and containers belong to each instance, while IS_BaiBao is static and shared by all
 * of them.
 */
public class TopOn {

    /**
     * Both credentials are passed to ATSDK.init in the constructor, together with the activity.
     */
    private final String appId = "YOUR_TOPON_APP_ID";
    private final String appKey = "YOUR_TOPON_APP_KEY";

    /**
     * There is one placement id per ad format. The banner's is set on its view, and each of the
     * others is passed to its ad's constructor.
     */
    private final String bannerId = "b62f9f147e2024";
    private final String interstitialId = "b62f9f147e1ce5";
    private final String rewardId = "b62f9f1495ddd4";
    private final String splashId = "b62f9f148e19e7";

    private final String TAG = "TopOn";
    private final boolean countDownSplash = false;


    /**
     * Each ad field stays null until its init method first runs. Banner and splash fields are set
     * back to null when they are torn down, while the interstitial and reward objects are kept and
     * reloaded.
     */
    private ATBannerView mBannerView;
    private ATInterstitial mInterstitialAd;
    private ATRewardVideoAd mRewardVideoAd;
    private ATSplashAd splashAd;
    /**
     * Holds the full-screen splash overlay inflated from R.layout.topon_splash, and is null
     * whenever no overlay is attached.
     */
    private FrameLayout mSplashContainer;

    private Cocos2dxActivity activity;


    /**
     * Because it is static, it must be set before the constructor runs in order to skip the
     * preloads and the startup splash.
     */
    public static boolean IS_BaiBao = false;

    private View splashView;
    //随机添加的一个容器
    private FrameLayout mExpressContainer;
    //bannerview的视图
    private View bannerView;

    //分别控制容器宽度
    private int expressViewWidth;
    /**
     * Both values are read once in the constructor and are not assigned anywhere else in this
     * class.
     */
    private int expressViewHeight;

    public TopOn(Cocos2dxActivity _activity){
        activity = _activity;

        // The SDK must be initialised before any ad object is created below, and network debug
        // logging is switched on unconditionally.
        ATSDK.init(activity, appId, appKey);
        ATSDK.setNetworkLogDebug(true);

        // Obtains the screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Gives the display size in pixels; for example, 1080 wide by 2340 high is stored as
        // expressViewWidth 1080 and expressViewHeight 2340.
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        expressViewWidth = displayMetrics.widthPixels;
        expressViewHeight = displayMetrics.heightPixels;

        Log.i(TAG, "111 expressViewHeight:" + expressViewHeight);
        Log.i(TAG, "111 expressViewWidth:" + expressViewWidth);


        // Created before any ad so that initBannerAd can add the banner into it. A MATCH_PARENT
        // width with a WRAP_CONTENT height keeps the container only as tall as the banner, pinned
        // to the bottom centre over the game view.
        mExpressContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // Place to bottom center
        activity.addContentView(mExpressContainer, params);//To initialize the container of banner ad for adding to the banner ad view


        // Interstitial and reward are only loaded here because isShow is false, while the splash
        // is shown as soon as it has an ad.
        if(!IS_BaiBao){
            initBannerAd(false);
            initInterstitialAd(false);
            initRewardAd(false);

            initSplashAd(true);
        }

    }

    /**
     * Builds the banner view once, adds it to the bottom container, and then requests an ad on
     * every call. Repeated calls reuse the same view; once onBannerClose or hideBannerAd clears
     * mBannerView, the next call creates and adds a new view.
     */
    public void initBannerAd(boolean isShow) {
        if(this.mBannerView == null) {
            this.mBannerView = new ATBannerView(activity);
            mBannerView.setPlacementId(bannerId);
            mExpressContainer.addView(mBannerView);


            // Add to view
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            Log.i(TAG, "width:" + width);

            int realWidth = width;
            int realWidths = realWidth/6;
            mBannerView.setLayoutParams(new FrameLayout.LayoutParams(realWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo atAdInfo) {
                    // A click is reported with the ad source id and placement id that the SDK
                    // supplies in ATAdInfo.
                    ReYunTracking.setAdClick(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo atAdInfo) {
                    // Revenue details are read into locals, but only the source and placement ids
                    // are passed on, with "1" as the third argument to setAdShow.
                    String adsourceId = atAdInfo.getAdsourceId();
                    int networkFirmId = atAdInfo.getNetworkFirmId();
                    String networkPlacementId = atAdInfo.getNetworkPlacementId();

                    double ecpm = atAdInfo.getEcpm();
                    String ecpmPrecision = atAdInfo.getEcpmPrecision();
                    String currencyCode = atAdInfo.getCurrency();
                    ReYunTracking.setAdShow(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onBannerClose(ATAdInfo atAdInfo) {
                    // Removes the banner and drops it, so the next initBannerAd builds and adds a
                    // fresh one.
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView); // Remove from view
                    }
                    mBannerView = null;
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

                }
            });
        }

        // Runs both after first creation and on reuse, so calling showBannerAd while a banner is
        // already live starts a new request.
        mBannerView.loadAd(); // Load
    }

    public void showBannerAd() {
        initBannerAd(true);
    }

    /**
     * Creates one ATInterstitial on first use. After that it shows the ad if one is ready and
     * isShow is true; otherwise it only starts a load. When a show request finds no ready ad,
     * nothing is shown once the load finishes, because onInterstitialAdLoaded is empty, so the
     * caller has to ask again.
     */
    public void initInterstitialAd(boolean isShow) {
        if(this.mInterstitialAd == null) {
            // Declared final so the anonymous listener can capture it and reload this same
            // instance on close.
            final ATInterstitial ad = new ATInterstitial(activity, interstitialId);
            ad.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    ReYunTracking.setAdClick(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId());

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    String adsourceId = atAdInfo.getAdsourceId();
                    int networkFirmId = atAdInfo.getNetworkFirmId();
                    String networkPlacementId = atAdInfo.getNetworkPlacementId();

                    double ecpm = atAdInfo.getEcpm();
                    String ecpmPrecision = atAdInfo.getEcpmPrecision();
                    String currencyCode = atAdInfo.getCurrency();
                    ReYunTracking.setAdShow(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId(), "1");
                    Log.v(null, "ReYunTracking.setAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    // Reloading right after close means the next showInterstitialAd usually finds
                    // a ready ad.
                    ad.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    Log.v(null, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                }
            });

            this.mInterstitialAd = ad;
        }

        // For example, if showInterstitialAd is called before the constructor's preload completes,
        // isAdReady is false, so load is called again and "NOT ready" is logged.
        if (this.mInterstitialAd.isAdReady()) {
            if (isShow) {
                mInterstitialAd.show(activity);
            }else{
                Log.v(TAG, "ad is ready");
            }
        } else {
            this.mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        }
    }

    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    /**
     * Follows the same create-once, show-or-load pattern as the interstitial. In addition, it
     * reports a failed show request through Jsni and reports rewards from the listener.
     */
    public void initRewardAd(boolean isShow) {
        if(this.mRewardVideoAd == null) {
            ATRewardVideoAd ad = new ATRewardVideoAd(activity, rewardId);
            ad.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // When the failure code is the string "4004", the same playADSuccess event as
                    // onReward is sent, so the caller sees this failure exactly like a completed
                    // reward.
                    if (adError.getCode().equals("4004")) {
                        Jsni.java2JsEvent("playADSuccess");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    String adsourceId = atAdInfo.getAdsourceId();
                    int networkFirmId = atAdInfo.getNetworkFirmId();
                    String networkPlacementId = atAdInfo.getNetworkPlacementId();

                    double ecpm = atAdInfo.getEcpm();
                    String ecpmPrecision = atAdInfo.getEcpmPrecision();
                    String currencyCode = atAdInfo.getCurrency();

                    ReYunTracking.setAdShow(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    // Reads the field rather than the local variable. The field is assigned before
                    // any ad can be shown, so it is already set when a close arrives.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    ReYunTracking.setAdClick(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId());
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    // This is the normal path to playADSuccess; closing the ad without a reward
                    // sends nothing.
                    Jsni.java2JsEvent("playADSuccess");
                }
            });

            this.mRewardVideoAd = ad;
        }

        if (this.mRewardVideoAd.isAdReady()) {
            if(isShow){
                mRewardVideoAd.show(activity);
            }else{
                Log.v(TAG, "ad is ready");
            }
        } else {
            this.mRewardVideoAd.load();

            //js notify
            if(isShow){
                Jsni.java2JsEvent("playADFailed");
            }
        }
    }

    public void showRewardAd() {
        initRewardAd(true);
    }

    /**
     * Does nothing while a splash is alive. A new one can only be created after hideSplashAd sets
     * splashAd back to null.
     */
    public void initSplashAd(boolean isShow) {
        if(splashAd == null) {
            // The container is inflated with its close text view and attached to the activity.
            // hideSplashAd empties and detaches it, so the next splash inflates a fresh one.
            if (mSplashContainer == null) {
                mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash, null);

                // To initialize the splash ad layout
                mSplashContainer.findViewById(R.id.toponTextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSplashAd(); // click to close
                    }
                });

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                activity.addContentView(mSplashContainer, params);
            }

            int orientation = activity.getResources().getConfiguration().orientation;
            //新建TopOn开屏广告
            splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded(boolean b) {
                    // A splash that loads later is shown straight away into the overlay container.
                    splashAd.show(activity, mSplashContainer); // show the splash ad
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG()); // Native platform error
                    Log.i(TAG, adError.getCode()); // Error code
                    Log.i(TAG, adError.getDesc()); // Description of error
                    // On a load failure the overlay is removed so that it does not cover the game.
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo atAdInfo) {
                    ReYunTracking.setAdShow(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId(), "1");
                }

                @Override
                public void onAdClick(ATAdInfo atAdInfo) {
                    ReYunTracking.setAdClick(atAdInfo.getAdsourceId(), atAdInfo.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                    // Dismissal tears down both the overlay and the ad, so a later showSplashAd
                    // starts from scratch.
                    hideSplashAd();
                }

                @Override
                public void onAdLoadTimeout() {
                    //The specified timeout value has been reached

                }
            }, 5000);

            //Use extended parameters to adjust the width and height
            Map<String, Object> startAdExtra = new HashMap<>();
            // The container's layout params are the MATCH_PARENT ones given to addContentView, so
            // both key_width and key_height are -1.
            startAdExtra.put("key_width", mSplashContainer.getLayoutParams().width);
            startAdExtra.put("key_height", mSplashContainer.getLayoutParams().height);
            splashAd.setLocalExtra(startAdExtra);

            // An ad that is already cached is shown at once. Otherwise loadAd starts a request,
            // and onAdLoaded shows the result.
            if(splashAd.isAdReady()){
                Log.i(TAG, "SplashAd is ready to show.");
                splashAd.show(activity, mSplashContainer);
            }else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                splashAd.loadAd();
            }

            // Runs for each newly created splash, after the show or load request for the same
            // placement id.
            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }

    public void showSplashAd() {
        initSplashAd(true);
    }

    /**
     * The container is emptied and detached before splashAd.onDestory is called. Both fields are
     * then set to null so that initSplashAd rebuilds everything. A second call finds both fields
     * null and does nothing.
     */
    public void hideSplashAd(){
        if(mSplashContainer != null) {
            mSplashContainer.removeAllViews();
            ((ViewGroup) mSplashContainer.getParent()).removeView(mSplashContainer);
            mSplashContainer = null;
        }
        if(splashAd != null) {
            splashAd.onDestory();
            splashAd = null;
        }
    }

    /**
     * Full-screen video uses the interstitial placement and the same ATInterstitial instance;
     * there is no separate ad object.
     */
    public void initFullScreenVideoAd(boolean isShow) {
        initInterstitialAd(isShow);
    }
    public void showFullScreenVideoAd() {
        showInterstitialAd();
    }


    /**
     * Empties the bottom container and drops the banner, so that the next initBannerAd builds and
     * adds a fresh one.
     */
    public void hideBannerAd() {
        // Removes the banner from the container but leaves the container attached, so a new banner
        // can be added to it later.
        mExpressContainer.removeAllViews();
        mBannerView = null;
    }

    public void hideFullScreenVideoAd() {
    }

    public void hideRewardAd() {
    }

}
