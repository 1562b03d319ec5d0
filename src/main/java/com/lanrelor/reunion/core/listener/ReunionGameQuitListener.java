/*
 * The game receives this in ReunionSwitchAccountListener.onSwitch.
 */
package com.lanrelor.reunion.core.listener;

/**
 * Called by the game once it has left the current account.
 */
public interface ReunionGameQuitListener {
    void onQuit();
}
