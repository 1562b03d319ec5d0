/*
 * Declares the user functions a channel implementation answers, each through its own listener:
 * privacy, login, logout, exit, role reports, real-name checks and the player's channel info.
 * ReunionSDK creates the implementation for the configured channel, and the game reaches it
 * through ReunionSDK.getUserAdapter. Functions a channel lacks still take a listener, and some of
 * those listener types declare no methods.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.core.constant.ShareType;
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

import org.json.JSONObject;

/**
 * A channel's user functions: privacy, login, logout, exit and the player's data.
 */
public interface IUserAdapter {
    void privacy(Activity activity, ReunionPrivacyListener privacyListener);

    /**
     * An account switch answers through this same listener type, so onSuccess can arrive without a
     * new login call.
     */
    void login(Activity activity, ChannelLoginListener channelLoginListener);

    void logout(Activity activity, ReunionLogoutListener logoutListener, int clearToken);

    void exitGame(Activity activity, ReunionExitGameListener exitGameListener);

    void randomLogin(Activity activity, RandomLoginListener randomLoginListener);

    /**
     * roleEvent names the moment reported: create, enter or level up. Example passes ENTER_GAME
     * with level 3, with both times and the balance set to 0.
     */
    void reportGameRoleInfo(Activity activity, ReunionGameRoleListener gameRoleListener, RoleEvent roleEvent, String roleId, String roleName, int roleLevel, String serverId, String serverName, String vipLevel, long roleCreateTime, long roleLevelUpTime, int appCurrencyBalance);

    void share(Activity activity, ReunionListener shareListener, ShareType shareType, JSONObject htSuperSdkExtra);

    void resetPassword(Activity activity, ReunionResetPasswordListener resetPasswordListener);

    void verifyRealNameInfo(Activity activity, ReunionVerifyIdentityListener verifyIdentityListener);

    /**
     * UserExtraHelper answers the same listener type from the answer of the last passed login
     * check.
     */
    void getUserExtraInfo(Activity activity, ChannelUserExtraListener channelUserExtraListener);

    void callFunction(Activity activity, FuncType funcType);

    void setLoginCpUserId(int cpUserId);

    void bindCpUser(Activity activity, ReunionBindCpUserListener bindCpUserListener, int cpUserId, String cpUserName, JSONObject cpBindInfo);

    void bindMobile(Activity activity, ReunionBindMobileListener bindMobileListener);
}
