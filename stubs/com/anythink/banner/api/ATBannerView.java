// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;
import com.anythink.core.api.AdError;

/**
 * Loads only when loadAd is called and never refreshes by itself, so onBannerAutoRefreshed and
 * onBannerAutoRefreshFail never fire, unlike the SDK's banner, which can refresh on its own.
 */
public class ATBannerView extends FrameLayout {

    private static final int BANNER_COLOR = 0xFF1565C0;
    private static final int BANNER_HEIGHT_DP = 50;

    private final ATStandInAd ad = new ATStandInAd();
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** On fill the placeholder takes the place of any earlier one, and the banner shows at once. */
    public void loadAd() {
        ad.load(new ATStandInAd.Answer() {
            @Override
            public void onFill() {
                final ATAdInfo info = new ATAdInfo(placementId);
                removeAllViews();
                View placeholder = ATStandInAd.placeholder(getContext(), BANNER_COLOR, "Close", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(info);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClose(info);
                    }
                });
                int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }

            @Override
            public void onNoFill(AdError adError) {
                listener.onBannerFailed(adError);
            }
        });
    }
}
