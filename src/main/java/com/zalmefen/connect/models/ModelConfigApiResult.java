/*
 * Gson target for the config answer. Its data object holds the configuration switches, the
 * customer's profile and the offers shared with the customer. Every switch is kept as the string
 * the server sent, so values such as 'true' must be compared as text. Any key the answer omits
 * leaves its field null. The JSON keys must match the snake_case field names exactly, because a
 * default Gson sets no naming policy.
 */
package com.zalmefen.connect.models;

import java.util.List;

/**
 * The answer of GET config. Field names are the JSON keys.
 */
public class ModelConfigApiResult {

    /**
     * Null when the answer has no data key, so callers must check it before reading config or
     * customer.
     */
    private ModelConfigData data;

    public ModelConfigData getData() {
        return data;
    }

    public static class ModelConfigData {

        /**
         * Null when data has no config object. ConfigurationCheckTest then expects only the
         * profile to be stored.
         */
        private ModelConfigItem config;
        private ModelUserProfileResponce.ModelUserProfile customer;
        /**
         * An empty JSON array gives an empty list, and an absent key gives null.
         */
        private List<ModelEntryObject> offer_pinging_pending;

        public ModelConfigItem getConfig() {
            return config;
        }

        public ModelUserProfileResponce.ModelUserProfile getCustomer() {
            return customer;
        }

        public List<ModelEntryObject> getOffer_pinging_pending() {
            return offer_pinging_pending;
        }
    }

    public static class ModelConfigItem {

        private String cart_url;
        private String live_chat_enabled;
        private String getaways_enable;
        private String is_sp;
        private String demographics_enabled;
        private String demographics_form_cancelable;
        private String demographics_screen_locations;
        private String is_captcha_verification;

        /**
         * The getters are camelCase while the fields stay snake_case, because Gson reads the field
         * names, not the getters, as JSON keys.
         */
        public String getCartUrl() {
            return cart_url;
        }

        public String getLiveChatEnabled() {
            return live_chat_enabled;
        }

        public String getGetawaysEnable() {
            return getaways_enable;
        }

        public String getIsSp() {
            return is_sp;
        }

        public String getDemographicsEnabled() {
            return demographics_enabled;
        }

        public String getDemographicsFormCancelable() {
            return demographics_form_cancelable;
        }

        public String getDemographicsScreenLocations() {
            return demographics_screen_locations;
        }

        public String getIsCaptchaVerification() {
            return is_captcha_verification;
        }
    }

    /**
     * An offer that another user shared with the customer.
     */
    public static class ModelEntryObject {

        private String offer_name;
        private String sender_name;

        public String getOfferName() {
            return offer_name;
        }

        public String getSenderName() {
            return sender_name;
        }
    }
}
