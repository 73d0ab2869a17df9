package com.zalmefen.wtentertainer;

import com.zalmefen.standin.StandInApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/**
 * The app's start in its host: Robolectric creates AppClass and launches MainActivity against the
 * stand-in API server, then this prints what the two jobs left. Its name keeps it out of the
 * tests; run it with mvn test -Dtest=AppStart.
 */
public class AppStart extends JobTestSupport {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        StandInApiServer server = serveStandIn("{config: {cart_url: 'http://localhost/cart',"
                + " live_chat_enabled: 'true'}, customer: {user_id: '1', email: 'dana@example.com'},"
                + " offer_pinging_pending: [{offer_name: 'Spa day', sender_name: 'Omar'}]}");
        seed("R-1", "11");
        seed("R-2", null);
        Callable<Boolean> broadcastSent = broadcastSent();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(stored("key_user_profile"), 10000);
        waitFor(broadcastSent, 10000);
        server.stop();

        System.out.println("Stored preferences: " + preferences().getAll());
        System.out.println("Shared offers dialog: " + dialogLines());
        System.out.println("Redemptions recorded by the server: " + server.getRedemptions().keySet());
        System.out.println("Merchant update broadcasts: " + broadcasts + "; still stored offline: " + storedRefNos());
    }
}
