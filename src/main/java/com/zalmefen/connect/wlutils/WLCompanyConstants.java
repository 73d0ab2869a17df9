/*
 * Naming and resource constants for this white-label build: database file names, broadcast action
 * strings, intent keys, key-entry validation settings, supported language codes and drawable ids.
 */
package com.zalmefen.connect.wlutils;

import com.zalmefen.wtentertainer.R;

import java.util.Arrays;
import java.util.List;

public class WLCompanyConstants {

    public static final String GTM_PROPERTY_ID = "";
    public static final int CUCKOO_SPLASH_INTERVAL = 1000;
    public static final String APP_DATABASE_NAME = "wtentertainer_App_Database.db";
    public static final String MESSAGING_DATABASE_NAME = "wtentertainer_messaging_db";
    public static final String MONGO_ANLYTICS_DATABASE_NAME = "wtentertainer_Analytics.db";
    public static final String TAG = "WTE";
    public static final String BROADCAST_ENTITY_MESSAGE = "com.zalmefen.wtentertainer";
    public static final String BROADCAST_ENTITY_OUTLETS_UPDATE = "com.zalmefen.wtentertainer.outlets";
    /**
     * ThreadSyncOfflineRedeemptions sends this action through LocalBroadcastManager; receivers
     * must register the identical string.
     */
    public static final String BROADCAST_ENTITY_MERCHENT_UPDATE = "com.zalmefen.wtentertainer.merchent.update";
    public static final String UPDATE_SMILES_INTENT = "wtentertainer_update_smiles_intent";
    public static final String HOME_REFRESH_ACTION = "wtentertainer_refresh_home";
    public static final String IN_SYNC_COMPLETE = "in_app_sync_complete_wtentertainer";
    public static final String PUSH_NOTIFICATION_DATA = "push_notification_data_wtentertainer";
    public static final String UPDATE_SAVING_INTENT = "wtentertainer_update_saving_intent";
    /**
     * These two-character status codes are strings, so they are compared as text, not as numbers.
     */
    public static final String IS_KEY_INVALID = "00";
    public static final String IS_KEY_INVALID_AND_USER_EXIST = "01";
    public static final String USER_ALREADY_EXISTS = "11";
    public static final String IS_NEW_USER = "10";
    public static final String HEADER_LOGO_IMAGE_NAME = "ic_horizontal";
    public static final String VALIDATION_CONFIG_VERSION = "1";
    /**
     * Comma-separated form of the same three boxes of length 3 given by the two int constants
     * below; keep all three in step.
     */
    public static final String KEY_BOX_PATTERN_VALIDATION = "3,3,3";
    public static final int KEY_BOX_COUNT_VALIDATION = 3;
    public static final int KEY_BOX_LENGTH_VALIDATION = 3;
    /**
     * Not final, so the field can be reassigned; Arrays.asList returns a fixed-size list whose add
     * or remove throws UnsupportedOperationException, though set is allowed.
     */
    public static List<String> LANGUAGES_CODES = Arrays.asList("en", "ar");
    public static final String HOME_BG_WITH_TILES_SMALL = "assets://home_bg_small.jpg";
    public static final String HOME_BG_NO_TILES_TALL = "assets://home_bg_tall.jpg";
    /**
     * Drawable ids come from the generated R class of the app package.
     */
    public static final int CUCKOO_SPLASH_IMAGE_RES = R.drawable.template_entertainer_logo_splash;
    public static final int CUCKOO_HEADER_IMAGE_RES = R.drawable.template_entertainer_horizontal_logo;
}
