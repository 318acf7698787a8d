/*
 * Android entry activity: only after the base activity's own onCreate has run does it build a
 * TopOn on itself, keeping it in the package-visible field topOn that tests read.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It creates the app's one TopOn, through which the game shows and hides ads.
 */
public class AppActivity extends Cocos2dxActivity {

    TopOn topOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topOn = new TopOn(this);
    }
}
