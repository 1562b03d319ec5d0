/*
 * IUserAdapter.login answers here with the channel name and the channel's login data as text.
 */
package com.lanrelor.reunion.core.listener;

/**
 * Result of a channel login; an account switch answers here too.
 */
public interface ChannelLoginListener {
    void onSuccess(String channelId, String channelData);

    void onFailed(int errCode, String errMessage);
}
