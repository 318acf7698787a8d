// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final ATStandInAd ad = new ATStandInAd();
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    public void load() {
        ad.load(new ATStandInAd.Answer() {
            @Override
            public void onFill() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onNoFill(AdError adError) {
                listener.onRewardedVideoAdFailed(adError);
            }
        });
    }

    /** Plays a ready ad through at once, as a viewer who watches it to the end and closes it. */
    public void show(Activity activity) {
        if (!ad.takeReady()) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
