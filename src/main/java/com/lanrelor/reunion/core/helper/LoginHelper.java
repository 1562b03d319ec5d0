/*
 * Posts the channel's auth data, with the channel name from the settings, to /login/check and
 * turns the answer into one listener call. A passed check is kept in a static field that
 * UserExtraHelper reads later. That field is written on the main thread, where HttpHelper delivers
 * answers.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.listener.ChannelAuthListener;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Reunion server's login check of a channel login. The server answers
 * {"code":0, "channelUserInfo":{...}} for a passed check, or a non-zero code with "msg".
 */
public class LoginHelper {
    /**
     * Only a passed check replaces this, so a failed check leaves the earlier answer in place.
     */
    private static UserAuthInfo userAuthInfo;

    /**
     * The answer of the last passed login check, or null when none has passed.
     */
    public static UserAuthInfo getUserAuthInfo() {
        return userAuthInfo;
    }

    /**
     * Sends the channel's auth data to the login check; the listener is called on the main thread,
     * with -1 when the server can't be reached.
     */
    public static void thirdChannelAuth(JSONObject authData, final ChannelAuthListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("channelId", AppInfoHelper.getChannel());
            body.put("authData", authData);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        HttpHelper.post("/login/check", body, new HttpHelper.Callback() {
            @Override
            public void onAnswer(JSONObject answer) {
                // An answer without a code counts as a failure with -1. For example,
                // {"code":2,"msg":"x"} gives onFailed(2, "x").
                int code = answer.optInt("code", -1);
                if (code != 0) {
                    listener.onFailed(code, answer.optString("msg"));
                    return;
                }
                userAuthInfo = new UserAuthInfo(answer);
                listener.onSuccess(userAuthInfo);
            }

            @Override
            public void onFailed(Exception e) {
                ReunionLog.error(String.format("[login check failed, %s]", e.getMessage()));
                // Every network or parse failure gets the same code and fixed message; the cause
                // goes only to the log.
                listener.onFailed(-1, "登录校验失败，请检查网络！");
            }
        });
    }
}
