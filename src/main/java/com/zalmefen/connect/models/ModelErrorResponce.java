package com.zalmefen.connect.models;

/**
 * The body of a failed request: {"success": false, "message": ...}.
 */
public class ModelErrorResponce {

    private String message;

    @Override
    public String toString() {
        return message;
    }
}
