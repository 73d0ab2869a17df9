/*
 * Stores the whole config item as Gson JSON under key_user_config. Gson leaves null fields out by
 * default, so switches the answer lacked don't appear in the stored text.
 */
package com.zalmefen.connect.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zalmefen.connect.models.ModelConfigApiResult;

public class AppConfigPreferences {

    public static void setUserConfigValues(Context context, ModelConfigApiResult.ModelConfigItem configItem) {
        AppPreferences.setValueForKey(context, "key_user_config", new Gson().toJson(configItem));
    }
}
