/*
 * IUserAdapter.logout answers here, with a message when the logout fails.
 */
package com.lanrelor.reunion.core.listener;

/**
 * Result of a logout.
 */
public interface ReunionLogoutListener {
    void onSuccess();

    void onFailed(String errMessage);
}
