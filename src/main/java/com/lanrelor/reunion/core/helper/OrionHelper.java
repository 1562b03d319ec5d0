/*
 * Builds the report body from the event name, the channel name and the given data, and posts it
 * through HttpHelper without waiting. The answer is ignored and nothing is retried. Callers never
 * learn whether a report arrived.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports to the data platform: each report is one JSON post to the Reunion server's /report,
 * {"event":..., "channelId":..., "data":...}. A report that can't be sent is only logged.
 */
public class OrionHelper {

    public static void reportEvent(String eventName, JSONObject data) {
        // The report is logged before it is sent, so reports that never arrive still show in the
        // log.
        ReunionLog.debug(String.format("[orion->report %s, data-%s]", eventName, data));
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName);
            body.put("channelId", AppInfoHelper.getChannel());
            body.put("data", data);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        HttpHelper.post("/report", body, new HttpHelper.Callback() {
            @Override
            public void onAnswer(JSONObject answer) {
            }

            @Override
            public void onFailed(Exception e) {
                ReunionLog.error(String.format("[orion->report %s not sent, %s]", eventName, e.getMessage()));
            }
        });
    }

    /**
     * These named methods only fix the event name.
     */
    public static void reportChannelLoginCallSdk(JSONObject data) {
        reportEvent("ChannelLoginCallSdk", data);
    }

    public static void reportChannelLoginSuccess(JSONObject data) {
        reportEvent("ChannelLoginSuccess", data);
    }

    public static void reportChannelLoginFail(int code, String message, JSONObject data) {
        // A failed login nests the given data one level down: {"code":..., "msg":...,
        // "data":{...}} becomes the report's data.
        JSONObject failData = new JSONObject();
        try {
            failData.put("code", code);
            failData.put("msg", message);
            failData.put("data", data);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        reportEvent("ChannelLoginFail", failData);
    }
}
