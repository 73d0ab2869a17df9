package com.zalmefen.connect.comunicationutils;

import com.android.volley.VolleyError;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.utils.ELog;

/**
 * Receives the outcome of an ApisRequestManager call on the main thread. Callers override what they
 * handle; the rest only logs.
 */
public abstract class VolleyRequestListener {

    public void requestCompleted(Object responce) {
    }

    public void requestCompleted(String responce) {
    }

    public void requestEndedWithError(VolleyError error) {
        ELog.logError("requestEndedWithError " + error);
    }

    public void requestEndedWithErrorResponce(ModelErrorResponce responce) {
        ELog.logError("requestEndedWithErrorResponce " + responce);
    }
}
