/*
 * Wraps the whole JSON answer of a passed login check, so toJsonString returns it with its code
 * field.
 */
package com.lanrelor.reunion.core.bean.cache;

import org.json.JSONObject;

/**
 * The Reunion server's answer to a passed login check.
 */
public class UserAuthInfo {
    private final JSONObject authData;

    public UserAuthInfo(JSONObject authData) {
        this.authData = authData;
    }

    /**
     * The channel's user info, or null when the answer holds none.
     */
    public JSONObject getChannelUserInfo() {
        // Also null when channelUserInfo is present but is not a JSON object.
        return authData.optJSONObject("channelUserInfo");
    }

    public String toJsonString() {
        return authData.toString();
    }
}
