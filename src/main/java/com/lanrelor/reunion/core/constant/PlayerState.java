/*
 * The login state that IActivityAdapter's onStop and onRestart receive.
 */
package com.lanrelor.reunion.core.constant;

/**
 * Whether a player is logged in when the game goes to the background or comes back.
 */
public enum PlayerState {
    LOGGED_IN, NOT_LOGGED_IN
}
