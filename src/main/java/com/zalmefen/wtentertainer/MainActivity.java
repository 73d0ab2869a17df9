/*
 * Starts two background jobs when created, the configuration check and the offline redemption
 * sync. It passes itself to each as both the context and the listener they report to, and its
 * listener methods only log. The jobs are started back to back, so nothing here waits for one
 * before starting the other.
 */
package com.zalmefen.wtentertainer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zalmefen.connect.utils.ELog;
import com.zalmefen.connect.utils.OnThreadHandlerListener;
import com.zalmefen.connect.utils.ThreadCheckConfiguration;
import com.zalmefen.connect.utils.ThreadSyncOfflineRedeemptions;

public class MainActivity extends Activity implements OnThreadHandlerListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThreadCheckConfiguration(this, this).start();
        new ThreadSyncOfflineRedeemptions(this, this).start();
    }

    @Override
    public void onProcessStarted(Context context) {
        ELog.logError("onProcessStarted");
    }

    @Override
    public void onProcessDone(Context context) {
        // Logged at error level because ELog offers only logError.
        // sendsNoRequestWhenNothingIsStored waits for this line.
        ELog.logError("onProcessDone");
    }
}
