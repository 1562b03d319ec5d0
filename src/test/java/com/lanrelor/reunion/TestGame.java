/*
 * Plays the game's part in tests: it builds a started activity, writes the settings that
 * ReunionSDK.init reads, and waits for asynchronous work by running the main looper. Results that
 * HttpHelper posts to the main thread arrive only while the looper is idled, so waiting must go
 * through await and not through sleep alone.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanrelor.reunion.server.ReunionServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * The game's part, for the tests and the example: its activity, its settings and ReunionSDK.init.
 */
public class TestGame {

    /** Starts the Reunion SDK on a new activity, with the UC channel and the given ChannelParams. */
    public static Activity start(ReunionServer server, JSONObject channelParams) throws JSONException {
        // setup takes the activity through create, start and resume before the SDK sees it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReunionSDK.init(activity, settings(server, channelParams));
        return activity;
    }

    /** The game's settings: the UC channel, portrait, the server stand-in's address. */
    public static JSONObject settings(ReunionServer server, JSONObject channelParams) throws JSONException {
        // putOpt leaves ChannelParams out when it is null, so getChannelParams then returns null.
        return new JSONObject()
                .put("Channel", "uc")
                .put("AppName", "Reunion Example")
                .put("ScreenOrientation", 2)
                .put("ServerUrl", server.getUrl())
                .putOpt("ChannelParams", channelParams);
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            // The condition is tested before the clock, so one that already holds returns at once;
            // otherwise this fails after 5000 ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the server stand-in to receive a report of the event, and returns the first. */
    public static JSONObject awaitReport(ReunionServer server, String event) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        JSONObject[] found = new JSONObject[1];
        await(() -> {
            // The reports are scanned again on each round until one with the event appears.
            server.getReports().stream().filter(report -> event.equals(report.optString("event")))
                    .findFirst().ifPresent(report -> found[0] = report);
            return found[0] != null;
        });
        return found[0];
    }
}
