/*
 * Holds the game's activity and the three channel adapters in static fields for the whole process.
 * init stores the settings first, because the adapter class names are built from the channel named
 * in them. It then creates each adapter by reflection and hands the activity to the activity
 * adapter last. The getters return null until init has run. init never touches the switch-account
 * listener.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.apiadapter.IActivityAdapter;
import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.IUserAdapter;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.ReunionSwitchAccountListener;

import org.json.JSONObject;

/**
 * The game's entry: init takes the game's activity and settings, creates the adapters of the channel
 * the settings name (com.lanrelor.reunion.apiadapter.&lt;channel&gt;) and starts the channel SDK.
 */
public class ReunionSDK {
    private static Activity loginActivity;
    private static IActivityAdapter activityAdapter;
    private static IUserAdapter userAdapter;
    private static IPayAdapter payAdapter;
    private static ReunionSwitchAccountListener switchAccountListener;

    /**
     * Calling init again replaces the settings and all three adapters. If one adapter fails, the
     * adapters created before it stay in place.
     */
    public static void init(Activity activity, JSONObject settings) {
        AppInfoHelper.init(settings);
        loginActivity = activity;
        activityAdapter = newAdapter("ActivityAdapter");
        userAdapter = newAdapter("UserAdapter");
        payAdapter = newAdapter("PayAdapter");
        // This runs last, so the three getters already return this channel's adapters when it is
        // called.
        activityAdapter.onActivityInit(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T> T newAdapter(String name) {
        // With Channel "uc", UserAdapter becomes com.lanrelor.reunion.apiadapter.uc.UserAdapter. A
        // missing Channel leaves an empty segment, so no class is found.
        String className = String.format("com.lanrelor.reunion.apiadapter.%s.%s", getChannelId(), name);
        try {
            // The class needs an accessible no-argument constructor. A class of the wrong type
            // passes this line and fails with ClassCastException where init assigns it.
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no adapter " + className, e);
        }
    }

    public static IActivityAdapter getActivityAdapter() {
        return activityAdapter;
    }

    public static IUserAdapter getUserAdapter() {
        return userAdapter;
    }

    public static IPayAdapter getPayAdapter() {
        return payAdapter;
    }

    public static String getChannelId() {
        return AppInfoHelper.getChannel();
    }

    public static Activity getLoginActivity() {
        return loginActivity;
    }

    public static ReunionSwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public static void setSwitchAccountListener(ReunionSwitchAccountListener listener) {
        switchAccountListener = listener;
    }
}
