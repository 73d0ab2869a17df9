package com.zalmefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here. It runs in-process on a free port
 * of this machine, serves the configuration data that it is given at GET /config and records the
 * redemptions posted to POST /redemptions/sync.
 */
public class StandInApiServer {

    private final HttpServer server;
    private final Map<String, JsonObject> redemptions = new LinkedHashMap<String, JsonObject>();

    public StandInApiServer(final JsonObject configData) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
                JsonObject answer = new JsonObject();
                answer.addProperty("success", true);
                int status = 200;
                if (route.equals("GET /config")) {
                    answer.add("data", configData);
                } else if (route.equals("POST /redemptions/sync")) {
                    JsonElement body;
                    try {
                        body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    } catch (RuntimeException e) {
                        body = null;
                    }
                    if (body != null && body.isJsonArray()) {
                        answer.add("data", record(body.getAsJsonArray()));
                    } else {
                        status = 400;
                    }
                } else {
                    status = 404;
                }
                if (status != 200) {
                    answer.addProperty("success", false);
                    answer.addProperty("message", status == 400 ? "The body is not a list of redemptions" : "Not found: " + route);
                }
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
    }

    /**
     * Records each redemption that has a ref_no and an offer_id, one record per ref_no, and
     * returns the data that lists the ref_nos recorded.
     */
    private synchronized JsonObject record(JsonArray posted) {
        JsonArray codes = new JsonArray();
        for (JsonElement element : posted) {
            JsonObject redemption = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            JsonElement refNo = redemption.get("ref_no");
            JsonElement offerId = redemption.get("offer_id");
            if (refNo != null && !refNo.isJsonNull() && offerId != null && !offerId.isJsonNull()) {
                redemptions.put(refNo.getAsString(), redemption);
                codes.add(refNo);
            }
        }
        JsonObject data = new JsonObject();
        data.add("redemption_codes", codes);
        return data;
    }

    /**
     * The address to give ApisRequestManager.BASE_URL.
     */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized Map<String, JsonObject> getRedemptions() {
        return new LinkedHashMap<String, JsonObject>(redemptions);
    }

    public void stop() {
        server.stop(0);
    }
}
