package com.lanrelor.reunion.core.helper;

import android.os.Handler;
import android.os.Looper;

import com.lanrelor.reunion.utils.CommonUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts JSON to the Reunion server off the main thread and hands the answer, or the failure, to the
 * callback on the main thread.
 */
class HttpHelper {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    interface Callback {
        void onAnswer(JSONObject answer);

        void onFailed(Exception e);
    }

    static void post(final String path, final JSONObject body, final Callback callback) {
        final String serverUrl = AppInfoHelper.getServerUrl();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A blank address fails without touching the network. The failure still goes through the
        // main handler, so callers always get the answer later, on the main thread.
        if (CommonUtil.isBlank(serverUrl)) {
            mainHandler.post(() -> callback.onFailed(new IllegalStateException("no server address is set")));
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Closing the output stream completes the body before the reply is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                // A status of 400 or more makes getInputStream throw, and a reply that isn't a
                // JSON object throws JSONException. Both end in onFailed.
                try (InputStream in = connection.getInputStream()) {
                    JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    mainHandler.post(() -> callback.onAnswer(answer));
                }
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailed(e));
            }
        });
    }
}
