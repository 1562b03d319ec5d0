/*
 * Implements the game's listeners in one object that appends each call to a public list as text
 * and prints it. Interface methods with the same signature share one implementation. A recorded
 * line therefore names the method and its arguments but not the listener, and only the order of
 * calls shows which listener it was.
 */
package com.lanrelor.reunion;

import com.lanrelor.reunion.core.listener.ChannelLoginListener;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionGameRoleListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's listeners, for the tests and the example: each call is written down as one line,
 * "method arg arg".
 */
public class Recorder implements ChannelLoginListener, ChannelSelectPayListener, ChannelUserExtraListener,
        ReunionCommonListener, ReunionExitGameListener, ReunionGameRoleListener, ReunionLogoutListener,
        ReunionPayListener, ReunionPrivacyListener, ReunionVerifyIdentityListener {
    /**
     * Kept in call order; readers use the list directly or through last.
     */
    public final List<String> calls = new ArrayList<>();

    /** The last call, or null before any. */
    public String last() {
        // For example, after onAgree and then onFinish, this returns "onFinish".
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    private void record(String call) {
        calls.add(call);
        System.out.println("  listener: " + call);
    }

    @Override
    public void onSuccess(String channelId, String channelData) {
        // String concatenation writes a null argument as null.
        record("onSuccess " + channelId + " " + channelData);
    }

    @Override
    public void onFailed(int errCode, String errMessage) {
        record("onFailed " + errCode + " " + errMessage);
    }

    @Override
    public void onConfirm(JSONObject data) {
        record("onConfirm " + data);
    }

    @Override
    public void onSuccess(JSONObject extraInfo) {
        record("onSuccess " + extraInfo);
    }

    /**
     * Shared by ChannelUserExtraListener and ReunionLogoutListener; the onFailed that takes a code
     * comes from login.
     */
    @Override
    public void onFailed(String errMessage) {
        record("onFailed " + errMessage);
    }

    @Override
    public void onFinish() {
        record("onFinish");
    }

    /**
     * Serves ReunionExitGameListener, while onConfirm with JSON serves the pay page.
     */
    @Override
    public void onConfirm() {
        record("onConfirm");
    }

    /**
     * Shared by ReunionExitGameListener and ReunionPayListener.
     */
    @Override
    public void onCancel() {
        record("onCancel");
    }

    /**
     * One method serves the role, logout and pay listeners alike.
     */
    @Override
    public void onSuccess() {
        record("onSuccess");
    }

    @Override
    public void onError(String errMessage) {
        record("onError " + errMessage);
    }

    @Override
    public void onAgree() {
        record("onAgree");
    }

    @Override
    public void onDisagree() {
        record("onDisagree");
    }

    @Override
    public void onUnsupported() {
        record("onUnsupported");
    }
}
