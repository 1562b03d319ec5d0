/*
 * Runs each user, pay and lifecycle job of the SDK once against a local test server, in the order
 * a game would, and prints every listener call through Recorder. Steps whose answers come back
 * through the server are waited for with await, which runs the main looper until a condition
 * holds. At the end it prints the reports the server received and stops the server.
 */
package com.lanrelor.reunion;

import static com.lanrelor.reunion.TestGame.await;

import android.app.Activity;
import android.app.AlertDialog;

import cn.uc.gamesdk.UCGameSdk;

import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.constant.RoleEvent;
import com.lanrelor.reunion.server.ReunionServer;
import com.lanrelor.sdk.core.device.DeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example: a game that starts the Reunion SDK on the UC channel and runs each job once, printing
 * what its listeners get. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        ReunionServer server = new ReunionServer();
        Recorder game = new Recorder();
        System.out.println("start, Reunion server stand-in at " + server.getUrl());
        Activity activity = TestGame.start(server, new JSONObject().put("GameId", 1234));
        IUserAdapter user = ReunionSDK.getUserAdapter();

        System.out.println("privacy, the player agrees");
        user.privacy(activity, game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click posts its work to the main thread, so the main looper must be idled before the
        // agree answer is recorded.
        ShadowLooper.idleMainLooper();
        System.out.println("login");
        user.login(activity, game);
        System.out.println("role report, real name");
        user.reportGameRoleInfo(activity, game, RoleEvent.ENTER_GAME, "R1", "Hero", 3, "S1", "One", "0", 0L, 0L, 0);
        user.verifyRealNameInfo(activity, game);
        System.out.println("pay page, then a pay the player does not complete");
        ReunionSDK.getPayAdapter().openPayPage(activity, null, game);
        // The pay page gets a null order above. This order's infull data is JSON text with
        // cpOrderId C1 and amount 6.
        ReunionSDK.getPayAdapter().pay(activity, new OrderInfo("A1", "P1", "Gems", "{\"cpOrderId\":\"C1\",\"amount\":6}"), game);

        System.out.println("account switch asked by the UC SDK; the game quits the current account");
        // The game's listener calls onQuit at once, so the switch can go on without waiting for
        // the game.
        ReunionSDK.setSwitchAccountListener(quitListener -> quitListener.onQuit());
        UCGameSdk.defaultSdk().deliver(23, "sid-switched");
        // The switch is answered asynchronously, so this waits until the last recorded call
        // contains hasAuth.
        await(() -> game.last().contains("hasAuth"));
        System.out.println("user extra info");
        user.getUserExtraInfo(activity, game);
        System.out.println("logout, then exit");
        user.logout(activity, game, 1);
        user.exitGame(activity, game);
        ReunionSDK.getActivityAdapter().onDestroy(activity);

        DeviceInfo deviceInfo = DeviceInfo.fromJson("{\"oaid\":\"O1\",\"androidId\":\"A1\"}");
        System.out.println("device info " + deviceInfo.toJsonString() + ", encrypted " + deviceInfo.toEncryptedString());
        // Reports are posted on a background thread, so this waits until the server holds at least
        // four.
        await(() -> server.getReports().size() >= 4);
        for (JSONObject report : server.getReports()) {
            System.out.println("report at the server " + report);
        }
        server.stop();
    }
}
