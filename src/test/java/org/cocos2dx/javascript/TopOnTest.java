/*
 * Robolectric tests that launch AppActivity, take its topOn, and judge ad handling by the views
 * left under the content view and by log lines, since the stubbed ad SDK, tracking service and JS
 * bridge only log what they get. Stub ad loads answer by posting to the main looper, so idle()
 * delivers the answers to loads started mid-test. Setting the anythink.error property makes every
 * later load answer no fill with that code. Log counts start from zero in each test, as
 * Robolectric resets ShadowLog between tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bkb.zzds.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app through AppActivity and drives its TopOn as the game does, reading the results
 * off the screen and off what the JS bridge and the tracking service were handed.
 */
@RunWith(RobolectricTestRunner.class)
public class TopOnTest {

    /**
     * Placements the tests expect TopOn to report; shows() looks for each id in the Tracking log,
     * where the stub logs every argument of setAdShow.
     */
    private static final String BANNER_ID = "b62f9f147e2024";
    private static final String INTERSTITIAL_ID = "b62f9f147e1ce5";
    private static final String REWARD_ID = "b62f9f1495ddd4";
    private static final String SPLASH_ID = "b62f9f148e19e7";
    /**
     * The exact scripts Jsni builds for playADSuccess and playADFailed; js() counts bridge log
     * lines holding them.
     */
    private static final String SUCCESS = "cc.game.emit(\"playADSuccess\");";
    private static final String FAILED = "cc.game.emit(\"playADFailed\");";

    private AppActivity activity;

    /**
     * A system property and a static field both outlive a test, so they are put back here, or the
     * next test would start with failing loads or IS_BaiBao set.
     */
    @After
    public void reset() {
        System.clearProperty("anythink.error");
        TopOn.IS_BaiBao = false;
    }

    /**
     * setup() takes the activity through create, start and resume and runs the main looper, so
     * answers to loads that TopOn started in onCreate have already arrived.
     */
    private TopOn launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return activity.topOn;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup bannerContainer() {
        return (ViewGroup) content().getChildAt(0);
    }

    private ViewGroup splashOverlay() {
        return (ViewGroup) content().getChildAt(1);
    }

    /** The placeholder that the ad SDK put into the banner view: the ad at 0, Close at 1. */
    private ViewGroup bannerAd() {
        return (ViewGroup) ((ViewGroup) bannerContainer().getChildAt(0)).getChildAt(0);
    }

    /**
     * Matches by substring, so shows() puts " fill=1" after the id: a longer id that merely starts
     * with the same characters then does not match.
     */
    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    private static int shows(String placementId) {
        return count("Tracking", "setAdShow adPlatform=standin adId=" + placementId + " fill=1");
    }

    private static int js(String script) {
        return count("Cocos2dxJavascriptJavaBridge", script);
    }

    @Test
    public void startShowsBannerAndSplashAndPreloadsFullScreenAds() {
        TopOn topOn = launch();

        // The banner is expected at the bottom centre, filled and reported once right after launch
        // without any idle().
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) bannerContainer().getLayoutParams()).gravity);
        assertEquals("Ad", ((TextView) bannerAd().getChildAt(0)).getText().toString());
        assertEquals(1, shows(BANNER_ID));

        ViewGroup overlay = splashOverlay();
        assertNotNull(overlay.findViewById(R.id.toponTextView));
        // Child 0 is the placeholder that ATSplashAd.show inserts at index 0, its height taken
        // from key_height, which TopOn is expected to set to MATCH_PARENT.
        assertEquals(2, overlay.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getChildAt(0).getLayoutParams().height);
        assertEquals(1, shows(SPLASH_ID));

        // One show each without idle() means both full-screen ads were already loaded during
        // launch.
        topOn.showInterstitialAd();
        topOn.showRewardAd();
        assertEquals(1, shows(INTERSTITIAL_ID));
        assertEquals(1, shows(REWARD_ID));
    }

    @Test
    public void bannerTapReportsClickAndCloseTakesItOffUntilShownAgain() {
        TopOn topOn = launch();

        bannerAd().getChildAt(0).performClick();
        assertEquals(1, count("Tracking", "setAdClick adPlatform=standin adId=" + BANNER_ID));

        // Close is expected to empty the container, taking out the ATBannerView and not just its
        // placeholder.
        bannerAd().getChildAt(1).performClick();
        assertEquals(0, bannerContainer().getChildCount());

        // A new load answers only once the looper runs, hence idle() before checking; the second
        // show brings the banner's count to 2.
        topOn.showBannerAd();
        idle();
        assertEquals(1, bannerContainer().getChildCount());
        assertEquals(2, shows(BANNER_ID));
    }

    @Test
    public void hideBannerAdEmptiesContainerAndShowBuildsFreshBanner() {
        TopOn topOn = launch();
        Object first = bannerContainer().getChildAt(0);

        topOn.hideBannerAd();
        assertEquals(0, bannerContainer().getChildCount());

        topOn.showBannerAd();
        idle();
        assertEquals(1, bannerContainer().getChildCount());
        // Expects a new ATBannerView, not the old one put back.
        assertNotSame(first, bannerContainer().getChildAt(0));
        assertNotNull(bannerAd());
        assertEquals(2, shows(BANNER_ID));
    }

    @Test
    public void interstitialAndFullScreenVideoPlayAndAreReadyAgainAfterClose() {
        TopOn topOn = launch();

        topOn.showInterstitialAd();
        assertEquals(1, shows(INTERSTITIAL_ID));

        // Showing used the ready ad up, so the count of 2 after idle() shows that a new load was
        // started and filled, and that showFullScreenVideoAd plays the interstitial placement.
        idle();
        topOn.showFullScreenVideoAd();
        assertEquals(2, shows(INTERSTITIAL_ID));
    }

    @Test
    public void rewardWithAdReadySendsPlayAdSuccess() {
        // ATRewardVideoAd.show fires onReward before returning, so playADSuccess is sent without
        // idle().
        launch().showRewardAd();

        assertEquals(1, js(SUCCESS));
        assertEquals(1, shows(REWARD_ID));
    }

    @Test
    public void closeTextRemovesSplashOverlayAndShowSplashAdShowsNewOne() {
        TopOn topOn = launch();

        // Tapping toponTextView is expected to drop the whole overlay, leaving only the banner
        // container.
        splashOverlay().findViewById(R.id.toponTextView).performClick();
        assertEquals(1, content().getChildCount());

        topOn.showSplashAd();
        idle();
        assertEquals(2, splashOverlay().getChildCount());
        assertEquals(2, shows(SPLASH_ID));
    }

    @Test
    public void rewardNotReadySendsPlayAdFailedThenSucceedsOnceLoaded() {
        // With IS_BaiBao set before launch no reward is expected ready at start; the failed show
        // must send playADFailed and start a load that idle() then completes.
        TopOn.IS_BaiBao = true;
        TopOn topOn = launch();

        topOn.showRewardAd();
        assertEquals(1, js(FAILED));
        assertEquals(0, js(SUCCESS));

        idle();
        topOn.showRewardAd();
        assertEquals(1, js(SUCCESS));
    }

    @Test
    public void rewardLoadFailureSendsPlayAdSuccessOnlyForCode4004() {
        // Launch alone starts the reward load, which fails with this code; 4004 is expected to
        // send playADSuccess, while 3001 only logs the error under tag TopOn.
        System.setProperty("anythink.error", "4004");
        launch();
        assertEquals(1, js(SUCCESS));

        // Clears the first launch's lines so that the second launch, a new activity with a new
        // TopOn, is counted alone.
        ShadowLog.clear();
        System.setProperty("anythink.error", "3001");
        launch();
        assertEquals(1, count("TopOn", "onRewardedVideoAdFailed:code:3001"));
        assertEquals(0, js(SUCCESS));
    }

    @Test
    public void splashNoFillRemovesOverlayAndLaterRequestsAgainOnlyWhileNoSplashExists() {
        // With no fill at launch the splash overlay is expected gone, leaving only the banner
        // container.
        System.setProperty("anythink.error", "3001");
        TopOn topOn = launch();
        assertEquals(1, content().getChildCount());

        System.clearProperty("anythink.error");
        topOn.showSplashAd();
        idle();
        assertEquals(2, splashOverlay().getChildCount());

        // With an overlay already shown, initSplashAd(true) is expected to add nothing: still two
        // children and one splash show, the one from showSplashAd, since the launch load had no
        // fill.
        topOn.initSplashAd(true);
        idle();
        assertEquals(2, content().getChildCount());
        assertEquals(2, splashOverlay().getChildCount());
        assertEquals(1, shows(SPLASH_ID));
    }

    @Test
    public void interstitialNotReadyStartsLoadAndPlaysNothing() {
        TopOn.IS_BaiBao = true;
        TopOn topOn = launch();

        // Here showInterstitialAd only starts a load; the ad plays on the next call, after idle()
        // has delivered the fill.
        topOn.showInterstitialAd();
        idle();
        assertEquals(0, shows(INTERSTITIAL_ID));

        topOn.showInterstitialAd();
        assertEquals(1, shows(INTERSTITIAL_ID));
    }
}
