/*
 * Answers at once, on the calling thread, from the answer LoginHelper kept. It fails with a fixed
 * message when no check has passed or the answer has no channelUserInfo object.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;

/**
 * The logged-in player's channel user info, from the last passed login check.
 */
public class UserExtraHelper {

    public static void getUserExtraInfo(ChannelUserExtraListener listener) {
        UserAuthInfo userAuthInfo = LoginHelper.getUserAuthInfo();
        if (userAuthInfo == null || userAuthInfo.getChannelUserInfo() == null) {
            listener.onFailed("未登录，没有用户信息！");
            return;
        }
        listener.onSuccess(userAuthInfo.getChannelUserInfo());
    }
}
