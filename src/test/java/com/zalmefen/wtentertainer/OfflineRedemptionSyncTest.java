/*
 * Checks the offline redemption job. Redemptions seeded before MainActivity is built are posted to
 * the sync path, and afterwards the test reads the table to see which rows were deleted and counts
 * the merchant update broadcasts. The tests fix how each kind of answer is expected to be handled.
 * Codes returned as an array or as an object are deleted. success false deletes nothing and sends
 * no broadcast. Text that is not JSON deletes nothing but still broadcasts. An HTTP error deletes
 * nothing. An empty table sends no sync request.
 */
package com.zalmefen.wtentertainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmefen.standin.StandInApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class OfflineRedemptionSyncTest extends JobTestSupport {

    private static final String SYNC = "/redemptions/sync";

    /**
     * Stores three redemptions and launches the app against the server's answer to the sync.
     */
    private static MockWebServer syncAgainst(int status, String answer) throws Exception {
        // Seeding comes before the server and the activity so that the rows exist when the job
        // reads them.
        seed("R-1", "11");
        seed("R-2", "12");
        seed("R-3", "13");
        MockWebServer server = serve(SYNC, status, answer);
        Robolectric.buildActivity(MainActivity.class).setup();
        return server;
    }

    @Test
    public void deletesTheRedemptionsThatTheServerRecordedAndBroadcasts() throws Exception {
        // R-2 has no offer_id, so StandInApiServer leaves it out of the returned codes and its row
        // is expected to stay.
        seed("R-1", "11");
        seed("R-2", null);
        seed("R-3", "13");
        // An empty configuration object is enough here, because only the sync answer matters.
        StandInApiServer server = serveStandIn("{}");
        Callable<Boolean> broadcastSent = broadcastSent();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(broadcastSent, 10000));
        server.stop();

        assertEquals(Arrays.asList("R-2"), storedRefNos());
        assertEquals("[R-1, R-3]", server.getRedemptions().keySet().toString());
    }

    @Test
    public void readsTheCodesGivenAsAnObject() throws Exception {
        Callable<Boolean> broadcastSent = broadcastSent();
        // redemption_codes is an object whose values are the codes. The job is expected to delete
        // them just as it does for an array.
        MockWebServer server = syncAgainst(200, "{\"success\": true, \"data\": {\"redemption_codes\": {\"0\": \"R-1\", \"1\": \"R-3\"}}}");
        assertTrue(waitFor(broadcastSent, 10000));
        server.shutdown();
        assertEquals(Arrays.asList("R-2"), storedRefNos());
    }

    @Test
    public void successFalseDeletesNothingAndSendsNoBroadcast() throws Exception {
        Callable<Boolean> broadcastSent = broadcastSent();
        MockWebServer server = syncAgainst(200, "{\"success\": false, \"data\": {\"redemption_codes\": [\"R-1\"]}}");
        // A short two-second wait, since the test expects it to run out; false means no broadcast
        // arrived in that time.
        assertFalse(waitFor(broadcastSent, 2000));
        server.shutdown();
        assertEquals(Arrays.asList("R-1", "R-2", "R-3"), storedRefNos());
    }

    @Test
    public void anAnswerThatCannotBeParsedDeletesNothingButStillBroadcasts() throws Exception {
        Callable<Boolean> broadcastSent = broadcastSent();
        MockWebServer server = syncAgainst(200, "<html>busy</html>");
        assertTrue(waitFor(broadcastSent, 10000));
        server.shutdown();
        assertEquals(Arrays.asList("R-1", "R-2", "R-3"), storedRefNos());
    }

    @Test
    public void anErrorAnswerDeletesNothing() throws Exception {
        // Status 500 sends the answer to the error listener, where the body parses as a
        // ModelErrorResponce. The awaited log line is the call name followed directly by the
        // message 'down'.
        MockWebServer server = syncAgainst(500, "{\"success\": false, \"message\": \"down\"}");
        assertTrue(waitFor(logged("hitRedeemtionSyncApidown"), 10000));
        server.shutdown();
        assertEquals(Arrays.asList("R-1", "R-2", "R-3"), storedRefNos());
    }

    @Test
    public void sendsNoRequestWhenNothingIsStored() throws Exception {
        MockWebServer server = serve(SYNC, 200, "{}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The onProcessDone log line is taken as the sign that the jobs have ended before the
        // requests are inspected.
        assertTrue(waitFor(logged("onProcessDone"), 10000));
        RecordedRequest request;
        // Drains every recorded request, waiting up to 500 ms for each. Any path other than
        // /config fails the test, which shows that no sync was sent.
        while ((request = server.takeRequest(500, TimeUnit.MILLISECONDS)) != null) {
            assertEquals("/config", request.getPath());
        }
        server.shutdown();
    }
}
