/*
 * Runs MainActivity under Robolectric against a local server and checks what the configuration job
 * leaves in shared preferences and on screen. Each test waits on the main Looper for a sign that
 * the job has finished, either a stored key_user_profile or a logged error. It stops the server
 * before making its assertions.
 */
package com.zalmefen.wtentertainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zalmefen.standin.StandInApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

public class ConfigurationCheckTest extends JobTestSupport {

    @Test
    public void storesTheConfigurationKeepsTheProfileAndShowsTheSharedOffers() throws Exception {
        // The answer sets only some switches. The assertions below expect the ones left out
        // (getaways, demographics_enabled, demographics_form_cancelable and captcha) to be stored
        // with fixed values rather than skipped.
        StandInApiServer server = serveStandIn("{config: {cart_url: 'http://shop/cart', live_chat_enabled: 'true',"
                + " is_sp: 'false', demographics_screen_locations: 'home'}, customer: {user_id: '42', email: 'lina@example.com'},"
                + " offer_pinging_pending: [{offer_name: 'Spa day', sender_name: 'Omar'}, {offer_name: 'Brunch', sender_name: 'Sara'}]}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(stored("key_user_profile"), 10000));
        server.stop();

        SharedPreferences preferences = preferences();
        // Each switch is stored under its own preference key, which can differ from its JSON key.
        // For example, is_sp is expected under is_ssl_pining_enable.
        assertEquals("http://shop/cart", preferences.getString("key_cart_link", null));
        assertEquals("true", preferences.getString("is_live_chat_enabled", null));
        assertEquals("false", preferences.getString("is_ssl_pining_enable", null));
        assertEquals("home", preferences.getString("demographics_screen_locations", null));
        // getaways_enable was not sent, yet 'true' is expected, while the unsent demographics and
        // captcha flags are expected to be 'false'.
        assertEquals("true", preferences.getString("is_getaways_enable", null));
        assertEquals("false", preferences.getString("demographics_is_active", null));
        assertEquals("false", preferences.getString("demographics_form_cancelable", null));
        assertEquals("false", preferences.getString("is_captcha_verification_enable", null));
        // The whole config item is stored as JSON too, so is_sp appears there under its JSON key.
        assertTrue(preferences.getString("key_user_config", "").contains("\"is_sp\":\"false\""));
        assertTrue(preferences.getString("key_user_profile", "").contains("\"email\":\"lina@example.com\""));
        // Two offers in the answer give two dialog rows, in the same order.
        assertEquals(Arrays.asList("Spa day, shared by Omar", "Brunch, shared by Sara"), dialogLines());
    }

    @Test
    public void anAnswerWithoutConfigKeepsOnlyTheProfileAndAnEmptyOfferListShowsNoDialog() throws Exception {
        // Without a config object, only the profile key is expected in preferences, and an empty
        // offer list is expected to leave no offers dialog showing.
        StandInApiServer server = serveStandIn("{customer: {user_id: '7'}, offer_pinging_pending: []}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(stored("key_user_profile"), 10000));
        server.stop();

        assertEquals(Collections.singleton("key_user_profile"), preferences().getAll().keySet());
        assertTrue(dialogLines().isEmpty());
    }

    @Test
    public void anAnswerThatIsNotTheExpectedJsonStoresNothingAndTheAppGoesOn() throws Exception {
        // data is an array where an object is expected, so parsing fails inside ApisRequestManager
        // and the test waits for the requestEndedWithError log line. Every other path gets 404.
        MockWebServer server = serve("/config", 200, "{\"success\": true, \"data\": [\"cart_url\"]}");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(logged("requestEndedWithError"), 10000));
        server.shutdown();

        // Nothing may be stored and the activity must not be finishing, so a parse failure is
        // expected to leave the app running.
        assertTrue(preferences().getAll().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
