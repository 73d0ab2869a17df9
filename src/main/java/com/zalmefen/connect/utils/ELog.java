/*
 * Writes every error line under WLCompanyConstants.TAG, the tag the tests read back through
 * ShadowLog.
 */
package com.zalmefen.connect.utils;

import android.util.Log;

import com.zalmefen.connect.wlutils.WLCompanyConstants;

public class ELog {

    public static void logError(String message) {
        Log.e(WLCompanyConstants.TAG, message);
    }
}
