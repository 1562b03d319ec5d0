package com.lanrelor.reunion.apiadapter.uc;

import static com.lanrelor.reunion.TestGame.awaitReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;

import com.lanrelor.reunion.Recorder;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.TestGame;
import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.server.ReunionServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start with bad settings, and calls made while the UC SDK is not initialised. This class runs in
 * a JVM of its own, so the SDK stand-in is never initialised here.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFailureTest {
    private final Recorder game = new Recorder();
    private ReunionServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReunionServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins the fail type and the reason into one string, so a single assertEquals checks both.
     * For the null-settings start the expected value is "0 channelParams isNull". Clearing the
     * list that getReports returns means the reports checked next start from empty.
     */
    private void assertInitFail(String reason) throws Exception {
        JSONObject data = awaitReport(server, "ChannelSdkInitFail").getJSONObject("data");
        assertEquals("0 " + reason, data.getInt("FailReasonType") + " " + data.getString("FailReason"));
        server.getReports().clear();
    }

    @Test
    public void badSettingsReportInitFail() throws Exception {
        // With null settings, the reason names the channel params as null. With GameId 0, the
        // reason names the appId as empty.
        TestGame.start(server, null);
        assertInitFail("channelParams isNull");
        TestGame.start(server, new JSONObject().put("GameId", 0));
        assertInitFail("channelParams appId isEmpty");
        // GameId 1234 passes the gameId check, so only the null activity is left to fail. The
        // expected reason matches the message the stub's initSdk throws for a null activity.
        ReunionSDK.init(null, TestGame.settings(server, new JSONObject().put("GameId", 1234)));
        assertInitFail("activity is null");
    }

    @Test
    public void callsBeforeInitFail() throws Exception {
        Activity activity = TestGame.start(server, null);
        // Before init, login answers the game with onFailed, code -1 and a fixed message, and also
        // sends a ChannelLoginFail report to the server.
        ReunionSDK.getUserAdapter().login(activity, game);
        assertEquals("onFailed -1 登录异常，请稍后重试！", game.last());
        awaitReport(server, "ChannelLoginFail");
        // Before init, exitGame answers onCancel. getUserExtraInfo with no login answers onFailed
        // with a fixed message.
        ReunionSDK.getUserAdapter().exitGame(activity, game);
        assertEquals("onCancel", game.last());
        ReunionSDK.getUserAdapter().getUserExtraInfo(activity, game);
        assertEquals("onFailed 未登录，没有用户信息！", game.last());
    }

    @Test
    public void lifecycleHooksLogAndDestroyUnregisters() throws Exception {
        Activity activity = TestGame.start(server, null);
        IActivityAdapter adapter = ReunionSDK.getActivityAdapter();
        adapter.onPause(activity);
        adapter.onStop(activity, PlayerState.LOGGED_IN, null);
        // Under Robolectric, ShadowLog keeps each android.util.Log call. This checks that onStop
        // wrote a DEBUG line under the tag Reunion naming the player state.
        assertTrue(ShadowLog.getLogsForTag("Reunion").stream()
                .anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("[channelSdk->onStop, playerState-LOGGED_IN]")));

        ReunionSDK.getUserAdapter().login(activity, game);
        UCGameSdk.defaultSdk().deliver(4, "sid-1");
        assertEquals("onSuccess uc {\"sid\":\"sid-1\"}", game.last());
        adapter.onDestroy(activity);
        // After onDestroy, the sid-2 event changes nothing and last() still shows sid-1. This
        // shows the receiver left the stub's receiver set.
        UCGameSdk.defaultSdk().deliver(4, "sid-2");
        assertEquals("onSuccess uc {\"sid\":\"sid-1\"}", game.last());

        // onActivityInit registers the receiver again, so the sid-3 event reaches the game.
        adapter.onActivityInit(activity);
        UCGameSdk.defaultSdk().deliver(4, "sid-3");
        assertEquals("a recreated activity gets events again", "onSuccess uc {\"sid\":\"sid-3\"}", game.last());
    }
}
