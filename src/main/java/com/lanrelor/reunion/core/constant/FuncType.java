package com.lanrelor.reunion.core.constant;

/**
 * Extra channel functions a game may call; this channel offers none.
 */
public enum FuncType {
}
