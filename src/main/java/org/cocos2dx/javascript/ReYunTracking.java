/*
 * Static pass-throughs that hand ad show and click reports to the tracking SDK's Tracking class
 * with every argument unchanged, adding no state and no checks.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Reports ad shows and clicks to the ReYun tracking service.
 */
public class ReYunTracking {

    public static void setAdShow(String adPlatform, String adId, String fill) {
        Tracking.setAdShow(adPlatform, adId, fill);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Tracking.setAdClick(adPlatform, adId);
    }
}
