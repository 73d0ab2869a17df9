/*
 * Saves a user profile by turning it into JSON with Gson and storing that text under the
 * key_user_profile preference, replacing any earlier value.
 */
package com.zalmefen.connect.common;

import android.content.Context;

import com.google.gson.Gson;
import com.zalmefen.connect.models.ModelUserProfileResponce;
import com.zalmefen.connect.utils.AppPreferences;

public class LoginUserInfo {

    public static void processCompleteInfo(ModelUserProfileResponce.ModelUserProfile profile, Context context) {
        AppPreferences.setValueForKey(context, "key_user_profile", new Gson().toJson(profile));
    }
}
