/*
 * Gson model for a status response whose "allstatus" entries become StatusRead objects and whose
 * "htmlconfig" entries become HtmlConfig objects. Both lists start empty, so a missing key gives
 * an empty list.
 */
package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.HtmlConfig;
import com.callavio.kannadastatus.pojo.StatusRead;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStatus {

    @Expose
    @SerializedName("allstatus")
    private List<StatusRead> results = new ArrayList<>();

    /**
     * This field has package access and no private modifier, so code in the same package can read
     * or replace it without the accessors.
     */
    @Expose
    @SerializedName("htmlconfig")
    List<HtmlConfig> htmlConfigList = new ArrayList<>();

    public List<HtmlConfig> getHtmlConfigList() {
        return htmlConfigList;
    }

    public List<StatusRead> getResults() {
        return results;
    }

    public void setHtmlConfigList(List<HtmlConfig> htmlConfigList) {
        this.htmlConfigList = htmlConfigList;
    }

    public void setResults(List<StatusRead> results) {
        this.results = results;
    }
}
