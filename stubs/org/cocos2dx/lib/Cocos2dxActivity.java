// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity that
// hosts the game's views. It runs no engine and draws no game.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
