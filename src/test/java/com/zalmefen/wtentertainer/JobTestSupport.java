/*
 * Helpers shared by the Robolectric tests. They reach the app's shared preferences, SQLite file,
 * latest dialog, local broadcasts and error log through AppClass's static context, and they point
 * ApisRequestManager.BASE_URL at a local server. Servers must be started, and seed called, before
 * MainActivity is built, because the jobs start in its onCreate. waitFor drives the main Looper by
 * hand, because Robolectric runs tasks posted there, including Volley's deliveries, only when the
 * Looper is idled. Without that, the callbacks would never run.
 */
package com.zalmefen.wtentertainer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.dbhandlers.EntertainerDatabaseHandler;
import com.zalmefen.connect.dialoges.DialogSharedOffersDisplay;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.standin.StandInApiServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the job tests and the start share: the app's preferences, database, dialog and broadcasts,
 * a server for answers that the stand-in never gives, and waiting for the main Looper, on which
 * Volley answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {

    /**
     * Counted by the receiver that broadcastSent registers. JUnit makes a new instance for each
     * test, so the count starts at zero in every test.
     */
    protected int broadcasts;

    /**
     * Idles the main Looper until the condition holds or the time is up; tells whether it holds.
     */
    protected static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        // With millis 10000, rounds of idling plus a 10 ms sleep repeat for at most about ten
        // seconds. The condition is checked once more at the end, so a success in the last round
        // is not lost.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // Runs the main-thread tasks queued so far, which is where Volley delivers responses.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.call();
    }

    protected static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppClass.getContext());
    }

    protected static Callable<Boolean> stored(final String key) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the key's existence is checked, not its value.
                return preferences().contains(key);
            }
        };
    }

    protected static Callable<Boolean> logged(final String message) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the string form of all entries under the tag, so a message that is only
                // part of a longer line still matches, as hitRedeemtionSyncApidown does.
                return ShadowLog.getLogsForTag(WLCompanyConstants.TAG).toString().contains(message);
            }
        };
    }

    protected Callable<Boolean> broadcastSent() {
        // Must be called before the activity is built, so the receiver is registered before any
        // broadcast can be sent. Each call adds another receiver, so two calls in one test would
        // count each broadcast twice.
        LocalBroadcastManager.getInstance(AppClass.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(WLCompanyConstants.BROADCAST_ENTITY_MERCHENT_UPDATE));
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return broadcasts > 0;
            }
        };
    }

    protected static List<String> dialogLines() {
        List<String> lines = new ArrayList<String>();
        // Only the most recently created dialog is examined. If it is of another kind or not
        // showing, the list stays empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof DialogSharedOffersDisplay && dialog.isShowing()) {
            // setContentView placed the LinearLayout as the first child of the content frame, and
            // each row inside it is one TextView.
            ViewGroup offers = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            for (int index = 0; index < offers.getChildCount(); index++) {
                lines.add(((TextView) offers.getChildAt(index)).getText().toString());
            }
        }
        return lines;
    }

    /**
     * Stores a redemption as the app's offline redemption flow would.
     */
    protected static void seed(String refNo, String offerId) {
        // Reading through the helper makes OrmLite open the database and create the table. Without
        // this, the raw INSERT below would fail on a missing table.
        EntertainerDatabaseHandler.intialiseDBObject(AppClass.getContext());
        EntertainerDatabaseHandler.getAllObjects(ModelRedeemptionValues.class);
        SQLiteDatabase database = AppClass.getContext().openOrCreateDatabase(WLCompanyConstants.APP_DATABASE_NAME, 0, null);
        // A null offerId is stored as NULL. The tests use such a row as a redemption that
        // StandInApiServer leaves out of the codes it returns.
        database.execSQL("INSERT INTO modelredeemptionvalues (ref_no, offer_id, outlet_id, redeemed_at) VALUES (?, ?, ?, ?)",
                new Object[]{refNo, offerId, "7", "2026-12-01"});
        database.close();
    }

    protected static List<String> storedRefNos() {
        SQLiteDatabase database = AppClass.getContext().openOrCreateDatabase(WLCompanyConstants.APP_DATABASE_NAME, 0, null);
        // Sorted by ref_no so the assertions can compare against a fixed list.
        Cursor cursor = database.rawQuery("SELECT ref_no FROM modelredeemptionvalues ORDER BY ref_no", null);
        List<String> refNos = new ArrayList<String>();
        while (cursor.moveToNext()) {
            refNos.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        return refNos;
    }

    /**
     * Starts the stand-in API server with the configuration data it serves, and points the app at it.
     */
    protected static StandInApiServer serveStandIn(String configData) throws Exception {
        StandInApiServer server = new StandInApiServer(JsonParser.parseString(configData).getAsJsonObject());
        // BASE_URL is static, so it stays set for later tests in the same JVM until a helper sets
        // it again.
        ApisRequestManager.BASE_URL = server.getBaseUrl();
        return server;
    }

    /**
     * Starts a server that gives the answer at the path and 404 elsewhere, and points the app at it.
     */
    protected static MockWebServer serve(final String path, final int status, final String body) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other path gets 404 with the same body. In the sync tests, for example,
                // /config fails while /redemptions/sync gets the chosen answer.
                return new MockResponse().setResponseCode(path.equals(request.getPath()) ? status : 404).setBody(body);
            }
        });
        server.start();
        // url("/") ends with a slash, matching how ApisRequestManager appends its paths without a
        // leading one.
        ApisRequestManager.BASE_URL = server.url("/").toString();
        return server;
    }
}
