/*
 * Runs one configuration request on a worker thread and writes the reply into app preferences. run
 * first posts message 0 to a Handler bound to the looper of the thread that built the object, so
 * StatusCallback reports onProcessStarted there, then issues the request from the worker. The
 * reply callback stores the config block, saves the customer profile and may open a dialog of
 * pending shared offers, each step guarded on its own. StatusCallback also treats a profile in
 * msg.obj, or any other message, as a done signal, though run posts only message 0. The
 * offersDialog field lets one instance show only one offers dialog at a time.
 */
package com.zalmefen.connect.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.engagement.EngagementSdk;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.dialoges.DialogSharedOffersDisplay;
import com.zalmefen.connect.models.ModelConfigApiResult;
import com.zalmefen.connect.models.ModelUserProfileResponce;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.wtentertainer.AppClass;

import java.util.List;

public class ThreadCheckConfiguration extends Thread {

    /**
     * May be null; every callback in StatusCallback checks it before calling it.
     */
    private OnThreadHandlerListener listener;
    /**
     * Built during field initialisation, so it takes the Looper of the thread calling the
     * constructor, not this worker; Handler(Callback) throws if that thread has no Looper.
     */
    private Handler handler = new Handler(new StatusCallback());
    private Context context;
    /**
     * Holds the last dialog opened, so a new one is built only when this is null or no longer
     * showing.
     */
    private DialogSharedOffersDisplay offersDialog;

    public ThreadCheckConfiguration(Context context, OnThreadHandlerListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Posting the start message before the request lets the listener learn of the work on the
     * handler's thread while the request goes out from this worker.
     */
    public void run() {
        handler.sendEmptyMessage(0);
        checkConfiguration();
    }

    private void checkConfiguration() {
        ELog.logError("hitCheckCongiguration");
        ApisRequestManager.hitCheckCongiguration(new VolleyRequestListener() {
            @Override
            public void requestCompleted(Object responce) {
                // Any exception, including a ClassCastException when the reply is not a
                // ModelConfigApiResult, is caught and only printed, leaving preferences written up
                // to the step that failed.
                try {
                    ModelConfigApiResult result = (ModelConfigApiResult) responce;
                    if (result != null && result.getData() != null) {
                        if (result.getData().getConfig() != null) {
                            // The whole config item is stored first; the keys below copy single
                            // fields out as strings.
                            saveConfigItem(result.getData().getConfig());
                            if (result.getData().getConfig().getCartUrl() != null) {
                                // The cart link is written only when present, so a missing value
                                // keeps the previous link, unlike the flags below, which fall back
                                // to defaults.
                                AppPreferences.setValueForKey(AppClass.getContext(), "key_cart_link", result.getData().getConfig().getCartUrl());
                            }
                            // Each fallback is Boolean.toString of a WLAppConfigurations constant;
                            // with the current values live chat falls back to "false".
                            if (result.getData().getConfig().getLiveChatEnabled() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_live_chat_enabled", result.getData().getConfig().getLiveChatEnabled());
                            } else {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_live_chat_enabled", WLAppConfigurations.DEFAULT_LIVE_CHAT_ENABLED.toString());
                            }
                            if (result.getData().getConfig().getGetawaysEnable() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_getaways_enable", result.getData().getConfig().getGetawaysEnable());
                            } else {
                                // Traced through WLAppConfigurations, getaways and SSL pinning
                                // fall back to "true", while demographics, the cancelable form and
                                // captcha fall back to "false".
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_getaways_enable", WLAppConfigurations.IS_GETAWAYS_ENABLED.toString());
                            }
                            if (result.getData().getConfig().getIsSp() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_ssl_pining_enable",result.getData().getConfig().getIsSp());
                            } else {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_ssl_pining_enable",
                                        WLAppConfigurations.IS_SSL_PINNING.toString());
                            }
                            if (result.getData().getConfig().getDemographicsEnabled() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "demographics_is_active",result.getData().getConfig().getDemographicsEnabled());
                            } else {
                                AppPreferences.setValueForKey(AppClass.getContext(), "demographics_is_active",
                                        WLAppConfigurations.DEFAULT_DEMOGRAPHICS_ENABLED.toString());
                            }
                            if (result.getData().getConfig().getDemographicsFormCancelable() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "demographics_form_cancelable", result.getData().getConfig().getDemographicsFormCancelable());
                            } else {
                                AppPreferences.setValueForKey(AppClass.getContext(), "demographics_form_cancelable", WLAppConfigurations.DEFAULT_DEMOGRAPHICS_CANCALL_ENABLED.toString());
                            }
                            if (result.getData().getConfig().getDemographicsScreenLocations() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "demographics_screen_locations", result.getData().getConfig().getDemographicsScreenLocations());
                            } else {
                                // With no locations from the server, the key is set to null rather
                                // than to a default string.
                                AppPreferences.setValueForKey(AppClass.getContext(), "demographics_screen_locations", null);
                            }
                            if (result.getData().getConfig().getIsCaptchaVerification() != null) {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_captcha_verification_enable", result.getData().getConfig().getIsCaptchaVerification());
                            } else {
                                AppPreferences.setValueForKey(AppClass.getContext(), "is_captcha_verification_enable", WLAppConfigurations.DEFAULT_CAPTCHA_VERIFICATION_ENABLED.toString());
                            }
                        }

                        // The profile and pending-offer steps do not depend on the config block,
                        // so both still run when getConfig() is null.
                        if (result.getData().getCustomer() != null) {
                            saveUserProfile(result.getData().getCustomer());
                        }

                        if (result.getData().getOffer_pinging_pending() != null) {
                            showSharedOffers(result.getData().getOffer_pinging_pending());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    private void showSharedOffers(List<ModelConfigApiResult.ModelEntryObject> sharedOffers) {
        // Opens the dialog only when no earlier one is still showing, the list has at least one
        // entry, and the engagement SDK singleton has a context and an active activity that is not
        // finishing; the dialog is built on that activity, not on the stored context.
        if ((offersDialog == null || (offersDialog != null && !offersDialog.isShowing()))
                && sharedOffers != null && sharedOffers.size() > 0
                && EngagementSdk.getSingletonInstance() != null && EngagementSdk.getSingletonInstance().getContext() != null && EngagementSdk.getSingletonInstance().getActiveActivity() != null
                && !EngagementSdk.getSingletonInstance().getActiveActivity().isFinishing()) {
            offersDialog = new DialogSharedOffersDisplay(EngagementSdk.getSingletonInstance().getActiveActivity(), sharedOffers);
            offersDialog.show();
        }
    }

    /**
     * Persists the whole config item through AppConfigPreferences with the application context; a
     * null item writes nothing.
     */
    private void saveConfigItem(ModelConfigApiResult.ModelConfigItem configItem) {
        if (configItem != null) {
            AppConfigPreferences.setUserConfigValues(AppClass.getContext(), configItem);
        }
    }

    /**
     * Uses the application context, whereas StatusCallback processes a profile with the context
     * given to the constructor.
     */
    private void saveUserProfile(ModelUserProfileResponce.ModelUserProfile profile) {
        if (profile != null) {
            LoginUserInfo.processCompleteInfo(profile, AppClass.getContext());
        }
    }

    /**
     * A profile in obj is saved and then reported as done; what 0 without a profile reports
     * started; anything else reports done. Returning true stops the Handler from also running its
     * own handleMessage.
     */
    private class StatusCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj != null && msg.obj instanceof ModelUserProfileResponce.ModelUserProfile) {
                ModelUserProfileResponce.ModelUserProfile userProfile = (ModelUserProfileResponce.ModelUserProfile) msg.obj;
                LoginUserInfo.processCompleteInfo(userProfile, context);
                if (listener != null)
                    listener.onProcessDone(context);
            } else if (msg.what == 0 && listener != null) {
                listener.onProcessStarted(context);
            } else if (listener != null) {
                listener.onProcessDone(context);
            }
            return true;
        }

    }
}
