// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
