/*
 * UserExtraHelper answers here with the channelUserInfo object or a failure message.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

/**
 * The channel user info of the logged-in player.
 */
public interface ChannelUserExtraListener {
    void onSuccess(JSONObject extraInfo);

    void onFailed(String errMessage);
}
