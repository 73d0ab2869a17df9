/*
 * Callback pair a background job uses to report its start and its end, each given a Context.
 */
package com.zalmefen.connect.utils;

import android.content.Context;

public interface OnThreadHandlerListener {

    void onProcessStarted(Context context);

    void onProcessDone(Context context);
}
