// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private final ATStandInAd ad = new ATStandInAd();
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    public void load() {
        ad.load(new ATStandInAd.Answer() {
            @Override
            public void onFill() {
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onNoFill(AdError adError) {
                listener.onInterstitialAdLoadFail(adError);
            }
        });
    }

    /** Plays a ready ad through at once, as a viewer who watches it to the end and closes it. */
    public void show(Activity activity) {
        if (!ad.takeReady()) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }
}
