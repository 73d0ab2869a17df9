/*
 * Keeps the Application as a static Context for code that has none, such as the Volley queue and
 * the test helpers, and starts EngagementSdk at launch. getContext returns null until onCreate has
 * set it.
 */
package com.zalmefen.wtentertainer;

import android.app.Application;
import android.content.Context;

import com.engagement.EngagementSdk;

public class AppClass extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        EngagementSdk.initialise(this);
    }

    public static Context getContext() {
        return context;
    }
}
