/*
 * PrivacyDialog calls onAgree or onDisagree from its two buttons.
 */
package com.lanrelor.reunion.core.listener;

/**
 * The player's answer to the privacy policy.
 */
public interface ReunionPrivacyListener {
    void onAgree();

    void onDisagree();
}
