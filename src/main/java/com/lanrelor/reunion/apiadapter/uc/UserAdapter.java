/*
 * Adapts the framework's user-account interface to the channel SDK. Login, logout and exit are
 * posted to the activity's UI thread and forwarded to the SDK with a null second argument, while
 * the caller's listener is saved in a static field that each new call overwrites. The
 * package-level getters expose those saved listeners so other code can answer the SDK's later
 * results. Only exceptions thrown synchronously by an SDK call are handled here, by calling the
 * listener at once. Role reporting, real-name checks and extra info are answered locally or
 * delegated.
 */
package com.lanrelor.reunion.apiadapter.uc;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.apiadapter.uc.util.ChannelConstant;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.helper.UserExtraHelper;
import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.RandomLoginListener;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {
    /**
     * Holds the listener from the latest login call; being static, it is shared by all instances
     * and replaced on each call.
     */
    private static ChannelLoginListener channelLoginListener;

    private static ReunionLogoutListener reunionLogoutListener;

    private static ReunionExitGameListener reunionExitGameListener;

    /**
     * Package-private, so only classes in this package can read the saved login listener.
     */
    static ChannelLoginListener getChannelLoginListener() {
        return channelLoginListener;
    }

    static ReunionLogoutListener getReunionLogoutListener() {
        return reunionLogoutListener;
    }

    /**
     * Public, unlike the two getters above, so code outside this package can also reach the exit
     * listener.
     */
    public static ReunionExitGameListener getReunionExitGameListener() {
        return reunionExitGameListener;
    }

    @Override
    public void privacy(Activity activity, ReunionPrivacyListener privacyListener) {
        ReunionLog.debug("[channelSdk->privacy]");
        // The dialog receives the listener directly; nothing is stored statically for privacy.
        new PrivacyDialog(activity, privacyListener).show();
    }

    @Override
    public void login(final Activity activity, final ChannelLoginListener channelLoginListener) {
        ReunionLog.debug("[channelSdk->login]");
        // Saved before the SDK call so that the failure path below and any later result handler
        // read the same listener.
        UserAdapter.channelLoginListener = channelLoginListener;
        // The call is reported before the SDK is invoked, so it is recorded even when the SDK
        // throws.
        OrionHelper.reportChannelLoginCallSdk(null);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().login(activity, null);
                } catch (Exception e) {
                    // The report gets code 0, while the listener gets LOGIN_FAIL.
                    OrionHelper.reportChannelLoginFail(0, e.getMessage(), null);
                    // Reads the static field rather than the parameter; the two match unless
                    // another login call replaced the field before this runnable ran.
                    UserAdapter.channelLoginListener.onFailed(ChannelConstant.LOGIN_FAIL, "登录异常，请稍后重试！");
                    ReunionLog.error(String.format("[channelSdk->login exception, msg-%s]", e.getMessage()));
                    ReunionLog.printStackTrace(e);
                }
            }
        });
    }

    @Override
    public void logout(final Activity activity, final ReunionLogoutListener logoutListener, int clearToken) {
        ReunionLog.debug(String.format("[channelSdk->logout, clearToken-%s]", clearToken));
        UserAdapter.reunionLogoutListener = logoutListener;
        // A clearToken of 0 finishes synchronously with success and never touches the SDK; any
        // other value, such as 1, goes through the SDK logout.
        if (clearToken == 0) {
            //不用清除token 只要返回注销回调就可以
            logoutListener.onSuccess();
            return;
        }
        // Success is not reported in this runnable, so it has to arrive elsewhere through the
        // saved listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().logout(activity, null);
                } catch (Exception e) {
                    ReunionLog.error(String.format("[channelSdk->logout exception, msg-%s]", e.getMessage()));
                    ReunionLog.printStackTrace(e);
                    UserAdapter.reunionLogoutListener.onFailed("退出登录异常，请稍后重试！");
                }
            }
        });
    }

    @Override
    public void exitGame(final Activity activity, final ReunionExitGameListener exitGameListener) {
        ReunionLog.debug("[channelSdk->exitGame]");
        reunionExitGameListener = exitGameListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(activity, null);
                } catch (Exception e) {
                    ReunionLog.error(String.format("[channelSdk->exitGame exception, msg-%s]", e.getMessage()));
                    ReunionLog.printStackTrace(e);
                    // An SDK exception while exiting reaches the caller as a cancel, since no
                    // failure call is made here.
                    exitGameListener.onCancel();
                }
            }
        });
    }

    @Override
    public void randomLogin(Activity activity, RandomLoginListener randomLoginListener) {

    }

    @Override
    public void reportGameRoleInfo(Activity activity, ReunionGameRoleListener gameRoleListener, RoleEvent roleEvent, String roleId, String roleName, int roleLevel, String serverId, String serverName, String vipLevel, long roleCreateTime, long roleLevelUpTime, int appCurrencyBalance) {
        // roleEvent must be non-null, since its event name is read for this log line.
        ReunionLog.debug(String.format("[channelSdk->reportGameRoleInfo not support, roleEvent-%s, roleId-%s, roleName-%s]", roleEvent.getEventName(), roleId, roleName));
        // Nothing is sent to the channel; the listener always gets success.
        gameRoleListener.onSuccess();
    }

    @Override
    public void share(Activity activity, ReunionListener shareListener, ShareType shareType, JSONObject htSuperSdkExtra) {

    }

    @Override
    public void resetPassword(Activity activity, ReunionResetPasswordListener resetPasswordListener) {

    }

    @Override
    public void verifyRealNameInfo(Activity activity, ReunionVerifyIdentityListener verifyIdentityListener) {
        // Always answers unsupported, immediately and on the calling thread.
        verifyIdentityListener.onUnsupported();
    }

    @Override
    public void getUserExtraInfo(Activity activity, final ChannelUserExtraListener channelUserExtraListener) {
        // Delegates entirely to the shared helper; the activity is not used.
        UserExtraHelper.getUserExtraInfo(channelUserExtraListener);
    }

    @Override
    public void callFunction(Activity activity, FuncType funcType) {

    }

    @Override
    public void setLoginCpUserId(int cpUserId) {
        // Only logs the id; it is not stored.
        ReunionLog.debug(String.format("[channelSdk->setLoginCpUserId, cpUserId-%s]", cpUserId));
    }

    @Override
    public void bindCpUser(Activity activity, ReunionBindCpUserListener bindCpUserListener, int cpUserId, String cpUserName, JSONObject cpBindInfo) {
    }

    @Override
    public void bindMobile(Activity activity, ReunionBindMobileListener bindMobileListener) {
    }

}
