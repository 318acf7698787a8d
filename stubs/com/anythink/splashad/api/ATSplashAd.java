// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {

    private static final int SPLASH_COLOR = 0xFF2E7D32;

    private final ATStandInAd ad = new ATStandInAd();
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private View placeholder;

    /** The stand-in answers at once, so fetchAdTimeout is never reached. */
    public ATSplashAd(Context context, String placementId, Object mediationRequestInfo,
                      ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    public void loadAd() {
        ad.load(new ATStandInAd.Answer() {
            @Override
            public void onFill() {
                listener.onAdLoaded(false);
            }

            @Override
            public void onNoFill(AdError adError) {
                listener.onNoAdError(adError);
            }
        });
    }

    /** Puts the ad under whatever the container already holds, sized by key_width and key_height. */
    public void show(Activity activity, ViewGroup container) {
        ad.takeReady();
        final ATAdInfo info = new ATAdInfo(placementId);
        placeholder = ATStandInAd.placeholder(activity, SPLASH_COLOR, "Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(info);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
        container.addView(placeholder, 0, new ViewGroup.LayoutParams(
                (Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        listener.onAdShow(info);
    }

    /** There is no server config to fetch. */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Object localExtra) {
    }

    /** Takes the placeholder away and drops an answer still on its way. */
    public void onDestory() {
        ad.cancel();
        if (placeholder != null && placeholder.getParent() != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }
}
