/*
 * Profile that Gson fills from the customer JSON object. Any key missing there leaves its field
 * null.
 */
package com.zalmefen.connect.models;

public class ModelUserProfileResponce {

    public static class ModelUserProfile {

        private String user_id;
        private String first_name;
        private String last_name;
        private String email;
    }
}
