/*
 * IUserAdapter.verifyRealNameInfo answers here; only the unsupported answer is declared.
 */
package com.lanrelor.reunion.core.listener;

/**
 * Result of a real-name verification.
 */
public interface ReunionVerifyIdentityListener {
    void onUnsupported();
}
