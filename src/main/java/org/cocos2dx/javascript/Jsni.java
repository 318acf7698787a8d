/*
 * Sends a named event to the game's script by evaluating cc.game.emit("name"); through the engine
 * bridge, so "playADSuccess" becomes cc.game.emit("playADSuccess");.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Sends events from the Java side to the game's JavaScript, where cc.game listens for them.
 */
public class Jsni {

    public static void java2JsEvent(String event) {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + event + "\");");
    }
}
