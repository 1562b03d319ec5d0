/*
 * Connects the UC channel SDK to the Reunion adapter interfaces. onActivityInit registers one
 * static event receiver and then starts SDK initialization from the channel parameters. The
 * receiver turns each SDK event into a call on the listener that UserAdapter or PayAdapter holds
 * at that moment, and only logs when that listener is null. Init outcomes are sent to OrionHelper
 * as events, and a login's sid is reported to Orion before the game's login listener receives it.
 * An account-switch request is handed to the game's switch listener, and the new sid is
 * authenticated and confirmed to the SDK only after the game calls onQuit.
 */
package com.lanrelor.reunion.apiadapter.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.apiadapter.uc.util.ChannelConstant;
import com.lanrelor.reunion.core.bean.cache.UserAuthInfo;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.LoginHelper;
import com.lanrelor.reunion.core.helper.OrionHelper;
import com.lanrelor.reunion.core.listener.ChannelAuthListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionGameQuitListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Static, so every activity registers and unregisters this same object. Each handler looks up
     * its listener through the adapter getters when the event fires, not at registration. A
     * listener set after onActivityInit is therefore still reached.
     */
    private static SDKEventReceiver channelSdkEventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            ReunionLog.debug("[channelSdk->init success]");
            // With a null message, handleReportInitResult sends the success event with a null
            // payload.
            handleReportInitResult(ChannelConstant.EVENT_NAME_SDK_INIT_SUCCESS, null);
        }

        @Subscribe(event = 2)
        private void onInitFailed(String message) {
            ReunionLog.error(String.format("[channelSdk->init failed, msg-%s]", message));
            // The SDK's message becomes the fail reason in the reported payload.
            handleReportInitResult(ChannelConstant.EVENT_NAME_SDK_INIT_FAIL, message);
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            ReunionLog.debug(String.format("[channelSdk->login success, sid-%s]", sid));
            // The sid is wrapped under LOGIN_SID_KEY. That one object goes to Orion, and its
            // string form goes to the login listener, so both see the same payload.
            JSONObject channelData = new JSONObject();
            try {
                channelData.put(ChannelConstant.LOGIN_SID_KEY, sid);
                OrionHelper.reportChannelLoginSuccess(channelData);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            if (UserAdapter.getChannelLoginListener() != null) {
                UserAdapter.getChannelLoginListener().onSuccess(ReunionSDK.getChannelId(), channelData.toString());
            } else {
                ReunionLog.error("[channelSdk->login success, callback listener isNull]");
            }
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String message) {
            ReunionLog.error(String.format("[channelSdk->login failed, desc-%s]", message));
            // Orion receives fail code 0 while the listener receives LOGIN_FAIL.
            OrionHelper.reportChannelLoginFail(0, String.format("login fail, %s", message), null);
            // With no listener, the failure reaches only Orion and the log.
            if (UserAdapter.getChannelLoginListener() != null) {
                UserAdapter.getChannelLoginListener().onFailed(ChannelConstant.LOGIN_FAIL, message);
            } else {
                ReunionLog.error("[channelSdk->login fail, callback listener isNull]");
            }
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            ReunionLog.debug("[channelSdk->logout success]");
            if (UserAdapter.getReunionLogoutListener() != null) {
                UserAdapter.getReunionLogoutListener().onSuccess();
            } else {
                ReunionLog.error("[channelSdk->logout success, callback listener isNull]");
            }
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            ReunionLog.debug("[channelSdk->logout failed]");
            if (UserAdapter.getReunionLogoutListener() != null) {
                UserAdapter.getReunionLogoutListener().onFailed("退出登录失败!");
            } else {
                ReunionLog.error("[channelSdk->logout fail, callback listener isNull]");
            }
        }

        @Subscribe(event = 15)
        private void onExit(String message) {
            // The SDK's message is ignored by both exit handlers; only onConfirm or onCancel
            // reaches the game.
            ReunionLog.debug("[channelSdk->exit game confirm]");
            if (UserAdapter.getReunionExitGameListener() != null) {
                UserAdapter.getReunionExitGameListener().onConfirm();
            } else {
                ReunionLog.error("[channelSdk->exit confirm, callback listener isNull]");
            }
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String message) {
            ReunionLog.debug("[channelSdk->exit game canceled]");
            if (UserAdapter.getReunionExitGameListener() != null) {
                UserAdapter.getReunionExitGameListener().onCancel();
            } else {
                ReunionLog.error("[channelSdk->exit cancel, callback listener isNull]");
            }
        }

        @Subscribe(event = 7)
        private void onPaySucc(Bundle data) {
            ReunionLog.debug(String.format("[channel->pay success, data-%s]", data));
            data.putString("result", "00");
            if (PayAdapter.getReunionPayListener() != null) {
                PayAdapter.getReunionPayListener().onSuccess();
            } else {
                ReunionLog.error("[channelSdk->pay success, callback listener isNull]");
            }
        }

        // A message containing "Canceled" maps to onCancel. A null, blank or any other message
        // maps to onError with a fixed text, and the raw message is only logged.
        @Subscribe(event = 8)
        private void onPayFailed(String message) {
            if (PayAdapter.getReunionPayListener() != null) {
                // 用户主动取消或onError可从message中分析取消错误码
                if (CommonUtil.isNoneBlank(message) && message.contains("Canceled")) {
                    PayAdapter.getReunionPayListener().onCancel();
                } else {
                    ReunionLog.error(String.format("[channelSdk->pay failed, msg-%s]", message));
                    PayAdapter.getReunionPayListener().onError("玩家未完成支付！");
                }
            } else {
                ReunionLog.error("[channelSdk->pay fail, callback listener isNull]");
            }
        }

        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String sid) {
            ReunionLog.i(String.format("channelSdk->onAccountSwitchRequest, sid:%s", sid));
            handleSwitchAccount(sid);
        }
    };

    @Override
    public void onActivityInit(Context context) {
        ReunionLog.i("[channelSdk->onActivityInit]");
        // Registration comes before channelSdkInit so that the init success or failure event
        // raised by the SDK has a receiver.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(channelSdkEventReceiver);
        channelSdkInit(context);
    }

    /**
     * 切换账号
     *
     * @param sid
     */
    private static void handleSwitchAccount(final String sid) {
        // All the work is deferred into this quit listener, and nothing is reported or
        // authenticated until the game calls onQuit. When no switch listener is registered, the
        // request is dropped without any callback or log.
        ReunionGameQuitListener quitListener = new ReunionGameQuitListener() {
            @Override
            public void onQuit() {
                JSONObject authData = new JSONObject();
                try {
                    authData.put(ChannelConstant.LOGIN_SID_KEY, sid);
                    // The new sid is reported to Orion like a fresh login, before the backend auth
                    // call.
                    OrionHelper.reportChannelLoginSuccess(authData);
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
                // Every outcome of the backend auth ends in handleSwitchAccountResult, which
                // answers the channel login listener rather than the switch listener.
                LoginHelper.thirdChannelAuth(authData, new ChannelAuthListener() {
                    @Override
                    public void onSuccess(UserAuthInfo userAuthInfo) {
                        // A null channelUserInfo ends the switch with code -1 before the SDK is
                        // told anything.
                        if (userAuthInfo.getChannelUserInfo() == null) {
                            ReunionLog.error(String.format("handleSwitchAccount fail, channelUserInfo is null, userAuthInfo : %s",
                                    userAuthInfo.toJsonString()));
                            handleSwitchAccountResult(false, -1, "切换账号失败，请稍后重试[channelUserInfo is null]");
                            return;
                        }

                        // optString gives an empty string when channelUserId is absent, and that
                        // empty id is still sent as account_id.
                        String accountId = userAuthInfo.getChannelUserInfo().optString("channelUserId");
                        final SDKParams params = new SDKParams();
                        params.put("sid", sid);
                        params.put("success", true);
                        params.put("account_id", accountId);
                        // switchAccountCallback is made on the login activity's UI thread, and
                        // its success or failure is reported from that thread.
                        ReunionSDK.getLoginActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Success is reported only after switchAccountCallback
                                    // returns. The two SDK exceptions become -1 failures with
                                    // fixed texts, and any other exception is not caught here.
                                    UCGameSdk.defaultSdk().switchAccountCallback(ReunionSDK.getLoginActivity(), params);
                                    handleSwitchAccountResult(true, 0, null);
                                } catch (AliLackActivityException e) {
                                    ReunionLog.error("[channelSdk->handleSwitchAccount fail, activity is null]");
                                    ReunionLog.printStackTrace(e);
                                    handleSwitchAccountResult(false, -1, "切换账号失败，activity为空！");
                                } catch (AliNotInitException e) {
                                    ReunionLog.error("[channelSdk->handleSwitchAccount fail, sdk not init success]");
                                    ReunionLog.printStackTrace(e);
                                    handleSwitchAccountResult(false, -1, "切换账号失败，SDK未初始化或正在初始化中！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errCode, String errMessage) {
                        handleSwitchAccountResult(false, errCode, errMessage);
                    }
                });
            }
        };

        if (ReunionSDK.getSwitchAccountListener() != null) {
            ReunionSDK.getSwitchAccountListener().onSwitch(quitListener);
        }
    }

    /**
     * 切换帐号结果处理
     *
     * @param isSucc
     * @param errCode
     * @param errMessage
     */
    private static void handleSwitchAccountResult(boolean isSucc, int errCode, String errMessage) {
        // With no login listener, the result is only logged, whether it succeeded or failed.
        if (UserAdapter.getChannelLoginListener() == null) {
            ReunionLog.error("[channelSdk->handleSwitchAccount fail and callback fail, listener is null]");
            return;
        }
        if (isSucc) {
            JSONObject resultData = new JSONObject();
            try {
                // On success the listener gets the channel id and the string {"hasAuth":1}, not
                // the sid or the account id.
                resultData.put("hasAuth", 1);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            UserAdapter.getChannelLoginListener().onSuccess(ReunionSDK.getChannelId(), resultData.toString());
        } else {
            UserAdapter.getChannelLoginListener().onFailed(errCode, errMessage);
        }
    }

    /**
     * UCSDK初始化
     *
     * @param activity
     */
    private void channelSdkInit(Context activity) {
        // Each early return reports an init failure event itself, because initSdk is never reached
        // and so cannot raise one.
        JSONObject channelParams = AppInfoHelper.getChannelParams();
        if (channelParams == null) {
            ReunionLog.error("[channelSdk->init fail, channelParams isNull]");
            handleReportInitResult(ChannelConstant.EVENT_NAME_SDK_INIT_FAIL, "channelParams isNull");
            return;
        }

        // optInt falls back to 0 when the key is missing or not numeric. For example, {} fails
        // here with "channelParams appId isEmpty", while a game id of 12 passes.
        int gameId = channelParams.optInt(ChannelConstant.GAME_ID_PARAM, 0);
        if (gameId <= 0) {
            ReunionLog.error("[channelSdk->init fail, channelAppId isEmpty]");
            handleReportInitResult(ChannelConstant.EVENT_NAME_SDK_INIT_FAIL, "channelParams appId isEmpty");
            return;
        }

        SDKParams sdkParams = new SDKParams();
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(gameId);
        // 2 = portrait screen orientation
        gameParamInfo.setOrientation(2 == AppInfoHelper.getScreenOrientation() ? UCOrientation.PORTRAIT : UCOrientation.LANDSCAPE);
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", false);
        try {
            // The cast sits inside the try, so a Context that is not an Activity raises
            // ClassCastException. That is reported as an init failure, the same way as any
            // exception from initSdk.
            UCGameSdk.defaultSdk().initSdk((Activity) activity, sdkParams);
        } catch (Exception e) {
            handleReportInitResult(ChannelConstant.EVENT_NAME_SDK_INIT_FAIL, e.getMessage());
            ReunionLog.error(String.format("[channelSdk->init exception, message-%s]", e.getMessage()));
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * 上报SDK初始化结果到数据平台
     *
     * @param eventName
     * @param message
     */
    private static void handleReportInitResult(String eventName, String message) {
        // The payload stays null for a null or blank message, so the success event carries no
        // fields. A message such as "channelParams isNull" gives fail type 0 and that text as fail
        // reason, under the ChannelConstant keys.
        JSONObject payload = null;
        try {
            if (CommonUtil.isNoneBlank(message)) {
                payload = new JSONObject();
                payload.put(ChannelConstant.EVENT_VALUE_FAIL_TYPE, 0);
                payload.put(ChannelConstant.EVENT_VALUE_FAIL_REASON, message);
            }
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        OrionHelper.reportEvent(eventName, payload);
    }

    /**
     * Only logs; the activity result is not passed to the channel SDK.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReunionLog.debug("[channelSdk->onActivityResult]");
    }

    /**
     * Only logs; SDK registration and init begin in onActivityInit.
     */
    @Override
    public void onApplicationInit(Context context) {
        ReunionLog.i("[channelSdk->onApplicationInit]");
    }


    @Override
    public void onCreate(Activity activity) {
        ReunionLog.debug("[channelSdk->onCreate]");
    }

    /**
     * After this unregistering, SDK events no longer reach the adapter listeners until
     * onActivityInit registers the receiver again.
     */
    @Override
    public void onDestroy(Activity activity) {
        ReunionLog.debug("[channelSdk->onDestroy]");
        // The receiver is kept, so that onActivityInit of a recreated activity registers it again.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(channelSdkEventReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        ReunionLog.debug("[channelSdk->onNewIntent]");
    }

    @Override
    public void onPause(Activity activity) {
        ReunionLog.debug("[channelSdk->onPause]");
    }

    @Override
    public void onStart(Activity activity) {
        ReunionLog.debug("[channelSdk->onStart]");
    }

    /**
     * playerState must be non-null, since its name() is read for the log line.
     */
    @Override
    public void onRestart(Activity activity, PlayerState playerState, JSONObject channelLoginInfo) {
        ReunionLog.debug(String.format("[channelSdk->onRestart, playerState-%s]", playerState.name()));
    }

    @Override
    public void onSplashInit(Activity activity, ReunionCommonListener listener) {
        ReunionLog.i("[channelSdk->onSplashInit]");
        listener.onFinish();
    }

    /**
     * Agreement is reported at once through onAgree, without asking the player; listener must be
     * non-null.
     */
    @Override
    public void onPrivacyInit(Activity activity, ReunionPrivacyListener listener) {
        ReunionLog.i("[channelSdk->onPrivacyInit]");
        listener.onAgree();
    }

    @Override
    public void onDeviceInfoCallback(String deviceInfo) {
        ReunionLog.debug(String.format("[channelSdk->onDeviceInfoCallback, deviceInfo-%s]", deviceInfo));
    }

    /**
     * The callback is ignored and no events are forwarded through it.
     */
    @Override
    public void onEventCallback(Handler.Callback eventCallback) {
    }

    @Override
    public void onResume(Activity activity) {
        ReunionLog.debug("[channelSdk->onResume]");
    }

    /**
     * As in onRestart, playerState must be non-null for the log line.
     */
    @Override
    public void onStop(Activity activity, PlayerState playerState, JSONObject channelLoginInfo) {
        ReunionLog.debug(String.format("[channelSdk->onStop, playerState-%s]", playerState.name()));
    }

    /**
     * Only logs; roleId and extendData are not used, and the same holds for reportGameEnd.
     */
    @Override
    public void reportGameStart(Activity activity, long roleId, JSONObject extendData) {
        ReunionLog.debug("[channelSdk->reportGameStart]");
    }

    @Override
    public void reportGameEnd(Activity activity, long roleId, JSONObject extendData) {
        ReunionLog.debug("[channelSdk->reportGameEnd]");
    }
}
