// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge, which is not rebuilt here: it runs
// no JavaScript and only logs the script that it was given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
