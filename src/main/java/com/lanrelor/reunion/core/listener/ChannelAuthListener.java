/*
 * LoginHelper calls exactly one of these methods per check, on the main thread.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;

/**
 * Answer of the Reunion server's login check.
 */
public interface ChannelAuthListener {
    void onSuccess(UserAuthInfo userAuthInfo);

    void onFailed(int errCode, String errMessage);
}
