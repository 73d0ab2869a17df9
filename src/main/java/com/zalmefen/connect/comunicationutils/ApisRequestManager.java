/*
 * Sends the app's two API calls through one lazily built Volley queue and passes each outcome to a
 * VolleyRequestListener. GET config is parsed with Gson into a ModelConfigApiResult and goes to
 * requestCompleted(Object). POST redemptions/sync sends the list as a JSON array and passes the
 * raw answer text to requestCompleted(String). Both calls share one error listener, which first
 * tries to read a failed body as a ModelErrorResponce. Each URL is BASE_URL plus a path, joined
 * when the call is made, so changing BASE_URL before a call sends that call to the new server.
 */
package com.zalmefen.connect.comunicationutils;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zalmefen.connect.models.ModelConfigApiResult;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.wtentertainer.AppClass;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ApisRequestManager {

    /**
     * The address of the app's API server.
     */
    public static String BASE_URL = "http://localhost:8080/";

    private static final Gson gson = new Gson();
    private static RequestQueue requestQueue;

    /**
     * Built on first use from AppClass's static context, so AppClass.onCreate must already have
     * run. The method is synchronized, so calls from several threads still create at most one
     * queue.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppClass.getContext());
        }
        return requestQueue;
    }

    public static void hitCheckCongiguration(final VolleyRequestListener listener) {
        getRequestQueue().add(new StringRequest(Request.Method.GET, BASE_URL + "config", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ModelConfigApiResult result;
                try {
                    // Gson throws a RuntimeException when the text is not JSON or its shape
                    // clashes with the model. For example, {"data": ["cart_url"]} gives an array
                    // where an object is expected. An empty body yields null, which is passed on
                    // to requestCompleted.
                    result = gson.fromJson(response, ModelConfigApiResult.class);
                } catch (RuntimeException e) {
                    // Wrapping the parse failure in ParseError sends it to the same callback as a
                    // network failure, so callers handle both in one place.
                    listener.requestEndedWithError(new ParseError(e));
                    return;
                }
                listener.requestCompleted(result);
            }
        }, getErrorListener(listener)));
    }

    public static void hitRedeemtionSyncApi(List<ModelRedeemptionValues> redeemptions, final VolleyRequestListener listener) {
        // The JSON is serialized once, when the call is made, so later changes to the list don't
        // alter the request. An empty list is sent as [].
        final byte[] body = gson.toJson(redeemptions).getBytes(StandardCharsets.UTF_8);
        getRequestQueue().add(new StringRequest(Request.Method.POST, BASE_URL + "redemptions/sync", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.requestCompleted(response);
            }
        }, getErrorListener(listener)) {
            // These two overrides replace StringRequest's default body and content type with the
            // prepared JSON bytes.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        });
    }

    /**
     * A failed answer whose body is a ModelErrorResponce goes to requestEndedWithErrorResponce,
     * any other failure to requestEndedWithError.
     */
    private static Response.ErrorListener getErrorListener(final VolleyRequestListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ModelErrorResponce responce = null;
                // networkResponse is null when no HTTP answer arrived, as on a timeout or a
                // refused connection. Such errors skip parsing and go straight to
                // requestEndedWithError.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        // Any JSON object parses, even one with no message, so {"success": false}
                        // still reaches requestEndedWithErrorResponce with a null message. An
                        // empty body gives null from Gson, and text that is not a JSON object
                        // throws; both fall back to the plain error.
                        responce = gson.fromJson(new String(error.networkResponse.data, StandardCharsets.UTF_8), ModelErrorResponce.class);
                    } catch (RuntimeException e) {
                        // Not a ModelErrorResponce: handled as a plain error below.
                    }
                }
                if (responce != null) {
                    listener.requestEndedWithErrorResponce(responce);
                } else {
                    listener.requestEndedWithError(error);
                }
            }
        };
    }
}
