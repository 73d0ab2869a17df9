/*
 * Uploads redemptions stored offline and deletes the ones the server confirms. run posts message
 * 0, reads all ModelRedeemptionValues rows from the local database, sends them in one sync request
 * if there are any, then posts message 1. SyncRedeemptionsCallback turns 0 into onProcessStarted
 * and anything else into onProcessDone, on the Looper of the thread that built the object. A
 * successful reply deletes the confirmed reference numbers and sends a local merchant-update
 * broadcast, which is also sent when the reply cannot be parsed.
 */
package com.zalmefen.connect.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.dbhandlers.EntertainerDatabaseHandler;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.wtentertainer.AppClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadSyncOfflineRedeemptions extends Thread {

    /**
     * Bound to the constructing thread's Looper, so listener calls run there rather than on this
     * worker.
     */
    private Handler handler = new Handler(new SyncRedeemptionsCallback());
    private Context context;
    /**
     * Stays null unless the database returns rows; while null or empty, no sync request is made.
     */
    private List<ModelRedeemptionValues> pendingRedeemptions;
    private OnThreadHandlerListener listener;

    public ThreadSyncOfflineRedeemptions(Context context, OnThreadHandlerListener listener) {
        this.context = context;
        this.listener = listener;
        ELog.logError("Sync Call");
    }


    public void run() {
        handler.sendEmptyMessage(0); // Start Processing.
        syncRedeemptions(); // Sync Old Entries.
        // Posted right after syncRedeemptions returns; the sync reply is handled in its own
        // callback and does not post this message.
        handler.sendEmptyMessage(1); // Processing End.
    }

    private void syncRedeemptions() {
        EntertainerDatabaseHandler.intialiseDBObject(AppClass.getContext());
        List list = EntertainerDatabaseHandler.getAllObjects(ModelRedeemptionValues.class);
        // The first row is type-checked before the list is queried again and kept; an empty table
        // leaves pendingRedeemptions as it was.
        if (list != null && list.size() > 0 && list.get(0) instanceof ModelRedeemptionValues) {
            pendingRedeemptions = EntertainerDatabaseHandler.getAllObjects(ModelRedeemptionValues.class);
        }
        if (pendingRedeemptions != null && pendingRedeemptions.size() > 0) {
            ApisRequestManager.hitRedeemtionSyncApi(pendingRedeemptions, new VolleyRequestListener() {
                @Override
                public void requestCompleted(String responceString) {
                    try {
                        JSONObject component = new JSONObject(responceString);
                        // Rows are deleted only when "success" reads as "true"; getString throws
                        // on a missing key, which lands in the catch, so no rows are deleted but
                        // the broadcast is still sent.
                        if (component.getString("success").equals("true")) {
                            EntertainerDatabaseHandler.intialiseDBObject(AppClass.getContext());
                            List idList = new ArrayList();
                            // The codes may come as an array or as an object keyed "0", "1", ...;
                            // both forms are flattened into one list of code strings.
                            Object idListObject = component.getJSONObject("data").get("redemption_codes");
                            if (idListObject instanceof JSONArray) {
                                JSONArray ids = (JSONArray) idListObject;
                                for (int index = 0; index < ids.length(); index++) {
                                    idList.add(ids.getString(index));
                                }
                            } else if (idListObject instanceof JSONObject) {
                                JSONObject ids = (JSONObject) idListObject;
                                // count grows by one for each key found, so the loop walks "0",
                                // "1", ... up to the first missing key; keys "0","1" give two
                                // codes and stop at "2", while keys "0","2" give only the code
                                // under "0".
                                int count = 1;
                                for (int index = 0; index < count; index++) {
                                    if (ids.has("" + index)) {
                                        idList.add(ids.getString("" + index));
                                        count++;
                                    }
                                }
                            }
                            // Deletes only rows whose reference-number column matches a returned
                            // code; rows the server did not list stay for a later sync.
                            EntertainerDatabaseHandler.removeItemsIN(ModelRedeemptionValues.class, ModelRedeemptionValues.getRefNoColumnName(), idList);
                            Intent intent = new Intent(WLCompanyConstants.BROADCAST_ENTITY_MERCHENT_UPDATE);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        // A parse failure still sends the same broadcast so receivers refresh;
                        // only the success branch deletes rows.
                        try {
                            Intent intent = new Intent(WLCompanyConstants.BROADCAST_ENTITY_MERCHENT_UPDATE);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestEndedWithError(VolleyError error) {

                }

                @Override
                public void requestEndedWithErrorResponce(ModelErrorResponce responce) {
                    // Logs the error reply, then passes it on to the base listener.
                    ELog.logError("hitRedeemtionSyncApi" + responce);
                    super.requestEndedWithErrorResponce(responce);
                }
            });
        }
    }

    private class SyncRedeemptionsCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0 && listener != null) {
                listener.onProcessStarted(context);
            } else if (listener != null) {
                listener.onProcessDone(context);
            }
            return true;
        }

    }
}
