// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    private static final String TAG = "ATSDK";

    /**
     * Only logs appId, ignoring context and appKey, which the AnyThink SDK's init uses.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }
}
