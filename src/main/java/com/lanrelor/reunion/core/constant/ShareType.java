package com.lanrelor.reunion.core.constant;

/**
 * Kinds of share; this channel offers none.
 */
public enum ShareType {
}
