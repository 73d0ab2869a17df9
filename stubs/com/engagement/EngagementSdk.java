package com.engagement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the engagement SDK, which no registry serves. It keeps the application context and
 * the activity that is resumed, which is all that this app asks of it.
 */
public class EngagementSdk {

    private static EngagementSdk singletonInstance;
    private final Context context;
    private Activity activeActivity;

    private EngagementSdk(Context context) {
        this.context = context;
    }

    public static void initialise(Application application) {
        final EngagementSdk sdk = new EngagementSdk(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sdk.activeActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sdk.activeActivity == activity) {
                    sdk.activeActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        singletonInstance = sdk;
    }

    public static EngagementSdk getSingletonInstance() {
        return singletonInstance;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActiveActivity() {
        return activeActivity;
    }
}
