// Stand-in for the Reunion server (a server that can't be had here), on the JDK's HttpServer at
// 127.0.0.1 on a free port. POST /login/check {"channelId":..., "authData":{"sid":...}} answers
// {"code":0, "channelUserInfo":{"channelUserId":...}} with the id computed from the channel and sid,
// or code 1001 for a blank sid. Any other POST is a report: it is recorded for getReports() and answers code 0.
package com.lanrelor.reunion.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReunionServer {
    private final HttpServer server;
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    public ReunionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to put into the settings as ServerUrl. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The reports received so far, oldest first. */
    public List<JSONObject> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject answer = new JSONObject().put("code", 0);
            if ("/login/check".equals(exchange.getRequestURI().getPath())) {
                answer = loginCheck(request);
            } else {
                reports.add(request);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject loginCheck(JSONObject request) throws JSONException {
        String channelId = request.optString("channelId");
        JSONObject authData = request.optJSONObject("authData");
        String sid = authData == null ? "" : authData.optString("sid").trim();
        if (sid.isEmpty()) {
            return new JSONObject().put("code", 1001).put("msg", "sid is blank");
        }
        JSONObject channelUserInfo = new JSONObject()
                .put("channelUserId", String.format("%s_%08x", channelId, sid.hashCode()));
        return new JSONObject().put("code", 0).put("channelUserInfo", channelUserInfo);
    }
}
