/*
 * Declares the calls a channel implementation gets across the game's life: application, splash and
 * privacy steps, the activity lifecycle, and game start and end reports. ReunionSDK.init calls
 * only onActivityInit, with the game's activity, once all adapters exist. The other calls come
 * from outside ReunionSDK, as Example does with onDestroy.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

import org.json.JSONObject;

/**
 * A channel's part of the game's lifecycle. ReunionSDK creates the channel's implementation and
 * calls onActivityInit.
 */
public interface IActivityAdapter {
    void onActivityInit(Context context);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onApplicationInit(Context context);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onStart(Activity activity);

    /**
     * Unlike the other lifecycle calls, onRestart and onStop also receive the player's login state
     * and the channel's login info.
     */
    void onRestart(Activity activity, PlayerState playerState, JSONObject channelLoginInfo);

    /**
     * The adapter signals the end of the splash step through ReunionCommonListener.onFinish.
     */
    void onSplashInit(Activity activity, ReunionCommonListener listener);

    void onPrivacyInit(Activity activity, ReunionPrivacyListener listener);

    void onDeviceInfoCallback(String deviceInfo);

    void onEventCallback(Handler.Callback eventCallback);

    void onResume(Activity activity);

    void onStop(Activity activity, PlayerState playerState, JSONObject channelLoginInfo);

    void reportGameStart(Activity activity, long roleId, JSONObject extendData);

    void reportGameEnd(Activity activity, long roleId, JSONObject extendData);
}
