package com.lanrelor.reunion.core.listener;

/**
 * For a function that this channel does not offer.
 */
public interface ReunionBindMobileListener {
}
