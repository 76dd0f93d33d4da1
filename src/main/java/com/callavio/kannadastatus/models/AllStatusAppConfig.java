package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.AppConfigNew;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * Holds the "allconfig" list and the string stored under the "status" key.
 */
public class AllStatusAppConfig {
    @a_2
    @c_2("allconfig")
    private List<AppConfigNew> appConfigs = new ArrayList<>();

    /**
     * Mapped from "status" but named allup; it stays null when the key is absent.
     */
    @a_2
    @c_2("status")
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
