/*
 * ReunionSDK stores one instance; setting another replaces it, and null clears it.
 */
package com.lanrelor.reunion.core.listener;

/**
 * The channel asks the game to switch the account; the game calls quitListener once it has left the current one.
 */
public interface ReunionSwitchAccountListener {
    void onSwitch(ReunionGameQuitListener quitListener);
}
