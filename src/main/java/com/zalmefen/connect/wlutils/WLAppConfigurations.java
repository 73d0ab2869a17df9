/*
 * Fixed build-time switches for one white-label build: primitive flags and company strings, then a
 * chain of Boolean objects in which each one copies a flag declared above it. Every chained flag
 * traces back to one of two roots, IS_ROOTED_DEVICE_BLOCKED (true) or IS_HAS_AMAZON_REDIRECTION
 * (false). Several values serve as fallbacks when server config omits a field;
 * ThreadCheckConfiguration stores their toString() form.
 */
package com.zalmefen.connect.wlutils;

public class WLAppConfigurations {

    /**
     * WL_COMPANY and COMPANY_NAME hold the same string; change both together.
     */
    public static final String WL_COMPANY = "WTE";
    /**
     * Primitive static final booleans are compile-time constants inlined into the classes that
     * read them, so those classes must be recompiled after a change.
     */
    public static final boolean IS_WL_APP = true;
    public static final boolean IS_KEY_VALIDATION_ENABLED = false;
    public static final boolean EXISTING_USER_WITHOUT_KEYVALIDATION = true;
    public static final boolean IS_FRIEND_SECTION_ENABLED = false;
    public static final boolean IS_SHARING_ENABLED = false;
    public static final boolean IS_PING_OPTION_ENABLED = false;
    public static final boolean IS_INVITE_ENABLED = false;
    public static final boolean IS_NEW_KEY_ENABLED = false;
    public static final boolean IS_TRIP_ADVISER_ENABLED = false;
    public static final boolean IS_SMILE_ENABLED = false;
    public static final boolean IS_PURCHASE_HISTORY_ENABLED = false;
    public static final boolean IS_GAMIFICATION_ON = false;
    public static final boolean IS_SHUKRAN_CODE_ENABLED = false;
    public static final boolean IS_VIP_KEY_ENABLED = false;
    public static final boolean IS_SOCIAL_LOGIN_ENABLED = false;
    public static final String COMPANY_NAME = "WTE";




    /**
     * Root of the true chain: SSL pinning, the notification tab, the static home background,
     * welcome text, category logo, getaways and confirm email all follow this value.
     */
    public static final Boolean IS_ROOTED_DEVICE_BLOCKED = true; // for check device is rooted or not
    public static final Boolean IS_HAS_AMAZON_REDIRECTION = false;
    /**
     * Each initializer must come after the field it copies, since Java rejects reading a static
     * field by simple name before its declaration.
     */
    public static final Boolean IS_SSL_PINNING = IS_ROOTED_DEVICE_BLOCKED; // for enable or disable SSL Pinning
    /**
     * Root of the false chain: the demographics, captcha, analytics and buy-tab defaults, and
     * later live chat and the cuckoo default, all follow this value.
     */
    public static final Boolean DEFAULT_DEMOGRAPHICS_ENABLED = IS_HAS_AMAZON_REDIRECTION;
    public static final Boolean DEFAULT_DEMOGRAPHICS_CANCALL_ENABLED = DEFAULT_DEMOGRAPHICS_ENABLED;
    public static final Boolean DEFAULT_CAPTCHA_VERIFICATION_ENABLED = DEFAULT_DEMOGRAPHICS_CANCALL_ENABLED; // Captcha verification enabled or not
    public static final Boolean IS_GTM_ENABLED = DEFAULT_CAPTCHA_VERIFICATION_ENABLED;
    public static final Boolean IS_APP_FLAYER_ENABLED = IS_GTM_ENABLED;
    public static final Boolean IS_FIREBASE_ANAYLTICS_ENABLED = IS_APP_FLAYER_ENABLED;
    public static final Boolean IS_BUY_TAB_ENABLED = IS_FIREBASE_ANAYLTICS_ENABLED; // Buy tab is enabled or not
    /**
     * Switches back to the true chain through IS_SSL_PINNING.
     */
    public static final Boolean IS_NOTIFICATION_TAB_ENABLED = IS_SSL_PINNING;
    public static final Boolean IS_HERMES_ENABLED = IS_BUY_TAB_ENABLED;
    public static final Boolean IS_APPBOY_ENABLED = IS_NOTIFICATION_TAB_ENABLED;
    public static final Boolean IS_STATIC_HOME_BG_ENABLED = IS_APPBOY_ENABLED;
    public static final Boolean IS_HOME_WELCOME_TEXT_ENABLED = IS_STATIC_HOME_BG_ENABLED;
    public static final Boolean IS_HAS_HOME_CATEGORY_WL_LOGO = IS_HOME_WELCOME_TEXT_ENABLED;
    /**
     * Rejoins the false chain through IS_HERMES_ENABLED, so the home logo and live-chat default
     * resolve to false.
     */
    public static final Boolean IS_HAS_HOME_WL_LOGO = IS_HERMES_ENABLED;
    public static final Boolean IS_BRANCH_IO_VIPKEY_ENABLED = IS_HAS_HOME_CATEGORY_WL_LOGO;
    public static final Boolean IS_NON_MUSLIM = IS_BRANCH_IO_VIPKEY_ENABLED; // show non-Muslim tag or not
    public static final Boolean DEFAULT_LIVE_CHAT_ENABLED = IS_HAS_HOME_WL_LOGO;
    public static final Boolean IS_GETAWAYS_ENABLED = IS_NON_MUSLIM;
    public static final Boolean IS_DEMOGRAPHICS_ENABLED_V2 = DEFAULT_LIVE_CHAT_ENABLED;
    public static final Boolean IS_DEMOGRAPHICS_CANCALL_ENABLED_V2 = IS_DEMOGRAPHICS_ENABLED_V2;
    public static final Boolean IS_DEMOGRAPHIC_WIZARD_ENABLE = IS_DEMOGRAPHICS_CANCALL_ENABLED_V2;
    public static final Boolean IS_CONFIRM_EMAIL_ENABLE = IS_GETAWAYS_ENABLED;
    public static final Boolean DEFAULT_CUCKOO_ENABLED = IS_DEMOGRAPHIC_WIZARD_ENABLE;


}
