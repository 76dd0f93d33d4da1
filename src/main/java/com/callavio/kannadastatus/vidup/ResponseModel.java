package com.callavio.kannadastatus.vidup;

import com.google.gson.annotations.SerializedName;

/**
 * The upload server's answer. message is itself a JSON object with the keys status ("1" done,
 * "0" failed), msg, image and video.
 */
public class ResponseModel {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
