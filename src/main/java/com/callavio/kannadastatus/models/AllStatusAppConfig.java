/*
 * Gson model for a configuration response. "allconfig" becomes a list of AppConfigNew objects, and
 * the JSON "status" string is stored in the field named allup.
 */
package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.AppConfigNew;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStatusAppConfig {
    @Expose
    @SerializedName("allconfig")
    private List<AppConfigNew> appConfigs = new ArrayList<>();

    /**
     * Maps the "status" key. With no default it stays null when the response omits that key.
     */
    @Expose
    @SerializedName("status")
    private String allup;

    public String getAllup() {
        return allup;
    }

    public List<AppConfigNew> getAppConfigs() {
        return appConfigs;
    }

    public void setAllup(String allup) {
        this.allup = allup;
    }

    public void setAppConfigs(List<AppConfigNew> appConfigs) {
        this.appConfigs = appConfigs;
    }
}
