// Stand-in for ReYun's tracking SDK, which no registry serves and which sends to ReYun's server:
// it sends nothing and only logs each event with its arguments.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {

    private static final String TAG = "Tracking";

    public static void setAdShow(String adPlatform, String adId, String fill) {
        Log.i(TAG, "setAdShow adPlatform=" + adPlatform + " adId=" + adId + " fill=" + fill);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i(TAG, "setAdClick adPlatform=" + adPlatform + " adId=" + adId);
    }
}
