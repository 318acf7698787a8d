// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: it makes no network call and
// shows no real ad.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformMSG() {
        return "stand-in: " + desc;
    }

    public String getFullErrorInfo() {
        return "code:" + code + " desc:" + desc;
    }
}
