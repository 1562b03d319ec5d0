package com.lanrelor.reunion.apiadapter.uc;

import static com.lanrelor.reunion.TestGame.await;
import static com.lanrelor.reunion.TestGame.awaitReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

import com.lanrelor.reunion.Recorder;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.TestGame;
import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.server.ReunionServer;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter jobs, from ReunionSDK.init with good settings, against the UC SDK and server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class UcAdapterTest {
    private final Recorder game = new Recorder();
    private ReunionServer server;
    private Activity activity;
    private IUserAdapter user;

    @Before
    public void setUp() throws Exception {
        server = new ReunionServer();
        activity = TestGame.start(server, new JSONObject().put("GameId", 1234));
        user = ReunionSDK.getUserAdapter();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initAndLoginAreReported() throws Exception {
        // The init success report names the channel as uc.
        assertEquals("uc", awaitReport(server, "ChannelSdkInitSuccess").getString("channelId"));

        user.login(activity, game);
        // The stub's login makes the sid a random UUID, so the test reads it back from the
        // callback. For a callback of "onSuccess uc {...}", split with a limit of 3 gives the JSON
        // as the third part, kept whole. The full string is then asserted, and the server's login
        // report must carry the same sid.
        String sid = new JSONObject(game.last().split(" ", 3)[2]).getString("sid");
        assertEquals("onSuccess uc {\"sid\":\"" + sid + "\"}", game.last());
        awaitReport(server, "ChannelLoginCallSdk");
        assertEquals(sid, awaitReport(server, "ChannelLoginSuccess").getJSONObject("data").getString("sid"));

        // An event 5 delivered with a message reaches the game as onFailed -1 with that message.
        // The ChannelLoginFail report for it carries code 0.
        UCGameSdk.defaultSdk().deliver(5, "login canceled");
        assertEquals("onFailed -1 login canceled", game.last());
        assertEquals(0, awaitReport(server, "ChannelLoginFail").getJSONObject("data").getInt("code"));
    }

    @Test
    public void logoutAndExit() {
        // Logout with 0 as the third argument answers onSuccess.
        user.logout(activity, game, 0);
        assertEquals("onSuccess", game.last());
        user.login(activity, game);
        // The stub's logout sends event 13 when logged in and 14 when not, and clears the login.
        // So the first logout after login succeeds, and the second, repeated logout ends in
        // onFailed with a fixed message.
        user.logout(activity, game, 1);
        assertEquals("onSuccess", game.last());
        user.logout(activity, game, 1);
        assertEquals("onFailed 退出登录失败!", game.last());

        // The stub's exit sends event 15, which the game sees as onConfirm. An event 16 reaches it
        // as onCancel.
        user.exitGame(activity, game);
        assertEquals("onConfirm", game.last());
        UCGameSdk.defaultSdk().deliver(16, "exit canceled");
        assertEquals("onCancel", game.last());
    }

    @Test
    public void payPageAndPay() throws Exception {
        IPayAdapter pay = ReunionSDK.getPayAdapter();
        // With null as its second argument, openPayPage confirms straight away, with infullType
        // 80246 in the JSON.
        pay.openPayPage(activity, null, game);
        assertEquals("onConfirm {\"infullType\":80246}", game.last());

        user.login(activity, game);
        // An order whose extra JSON lacks cpOrderId gets onError with a fixed message. The stub's
        // pay is never reached for it.
        pay.pay(activity, new OrderInfo("A1", "P1", "Gems", "{\"amount\":6}"), game);
        assertEquals("onError 下单失败，支付参数异常！", game.last());

        OrderInfo order = new OrderInfo("A1", "P1", "Gems", "{\"cpOrderId\":\"C1\",\"amount\":6}");
        // paysSucceed is still false, so the stub sends event 8 with "not paid", which reaches the
        // game as onError. The same event with "Canceled by player" reaches it as onCancel
        // instead.
        pay.pay(activity, order, game);
        assertEquals("onError 玩家未完成支付！", game.last());
        UCGameSdk.defaultSdk().deliver(8, "Canceled by player");
        assertEquals("onCancel", game.last());

        List<Bundle> paid = new ArrayList<>();
        // An extra receiver records the Bundle of event 7. deliver calls setAccessible, so a
        // private handler is allowed.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
            @Subscribe(event = 7)
            private void onPaySucc(Bundle result) {
                paid.add(result);
            }
        });
        UCGameSdk.defaultSdk().setPaysSucceed(true);
        pay.pay(activity, order, game);
        // Setting the flag back right after the pay keeps later pays in the static stub unpaid
        // again.
        UCGameSdk.defaultSdk().setPaysSucceed(false);
        assertEquals("onSuccess", game.last());
        // cp_order_id C1 and order_amount 6 come from the params the adapter passed to the stub.
        // The stub's pay never puts a result key. Every receiver is handed the same Bundle, so the
        // 00 result was added by the adapter's own handler.
        assertEquals("C1 6 00", paid.get(0).getString("cp_order_id") + " " + paid.get(0).getString("order_amount")
                + " " + paid.get(0).getString("result"));
    }

    @Test
    public void accountSwitch() throws Exception {
        // This listener quits at once, so an account switch goes on with no extra step from the
        // game.
        ReunionSDK.setSwitchAccountListener(quitListener -> quitListener.onQuit());
        user.login(activity, game);
        user.logout(activity, game, 1);

        // An event 23 carrying a sid makes the adapter check it with the server over HTTP. That is
        // why the answer is awaited.
        UCGameSdk.defaultSdk().deliver(23, "sid-2");
        await(() -> game.last().equals("onSuccess uc {\"hasAuth\":1}"));
        user.getUserExtraInfo(activity, game);
        // The expected id copies the server's formula, the channel, an underscore and the sid's
        // hashCode as 8 hex digits. So it proves the id came from the login check.
        assertEquals(String.format("onSuccess {\"channelUserId\":\"uc_%08x\"}", "sid-2".hashCode()), game.last());
        user.logout(activity, game, 1);
        assertEquals("switchAccountCallback logged the new account in", "onSuccess", game.last());

        // The server trims the sid, so " " counts as blank. Its code 1001 and message reach the
        // game as onFailed.
        UCGameSdk.defaultSdk().deliver(23, " ");
        await(() -> game.last().equals("onFailed 1001 sid is blank"));
    }

    @Test
    public void privacyRoleAndRealName() {
        user.privacy(activity, game);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // The back press leaves the dialog showing, so only the buttons can close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the answer posted by the click reach the Recorder before
        // the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("onAgree", game.last());
        user.privacy(activity, game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("onDisagree", game.last());

        ReunionSDK.getActivityAdapter().onPrivacyInit(activity, game);
        ReunionSDK.getActivityAdapter().onSplashInit(activity, game);
        user.reportGameRoleInfo(activity, game, RoleEvent.ENTER_GAME, "R1", "Hero", 3, "S1", "One", "0", 0L, 0L, 0);
        user.verifyRealNameInfo(activity, game);
        // calls keeps only callback names, oldest first. The two dialog answers are followed by
        // onPrivacyInit's onAgree, onSplashInit's onFinish, the role report's onSuccess and the
        // real-name check's onUnsupported.
        assertEquals("[onAgree, onDisagree, onAgree, onFinish, onSuccess, onUnsupported]", game.calls.toString());
        assertFalse(dialog.isShowing());
    }
}
