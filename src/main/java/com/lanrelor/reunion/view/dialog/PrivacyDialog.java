/*
 * A two-button alert that reports the player's choice to a ReunionPrivacyListener. The constructor
 * only sets the dialog up, so the caller must show it.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

/**
 * Asks the player to agree to the privacy policy. Only 同意 or 不同意 closes it; the back key doesn't.
 */
public class PrivacyDialog extends AlertDialog {

    public PrivacyDialog(Activity activity, final ReunionPrivacyListener listener) {
        super(activity);
        setTitle("隐私政策");
        setMessage("请阅读并同意隐私政策后开始游戏。");
        // This also blocks touches outside the dialog, so only a button press closes it.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> listener.onAgree());
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> listener.onDisagree());
    }
}
