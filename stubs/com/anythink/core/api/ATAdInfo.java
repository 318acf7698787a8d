// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.core.api;

public class ATAdInfo {

    private final String topOnPlacementId;

    public ATAdInfo(String topOnPlacementId) {
        this.topOnPlacementId = topOnPlacementId;
    }

    public String getTopOnPlacementId() {
        return topOnPlacementId;
    }

    /** The stand-in fills every ad itself. */
    public String getAdsourceId() {
        return "standin";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return topOnPlacementId;
    }

    /**
     * Always 0 here, where the AnyThink SDK reports the filled ad's eCPM.
     */
    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "";
    }

    public String getCurrency() {
        return "";
    }
}
