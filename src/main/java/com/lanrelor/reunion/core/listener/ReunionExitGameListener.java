/*
 * IUserAdapter.exitGame answers here: the player confirms leaving or cancels.
 */
package com.lanrelor.reunion.core.listener;

/**
 * The player's answer to leaving the game.
 */
public interface ReunionExitGameListener {
    void onConfirm();

    void onCancel();
}
