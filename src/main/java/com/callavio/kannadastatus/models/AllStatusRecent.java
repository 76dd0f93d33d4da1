/*
 * Gson model for a batch of statuses. It holds the "allstatus" list as StatusRead objects, an
 * integer "maxid", and the "htmlconfig" list as HtmlConfig objects. Both lists start empty.
 */
package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.HtmlConfig;
import com.callavio.kannadastatus.pojo.StatusRead;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStatusRecent {
    @Expose
    @SerializedName("allstatus")
    private List<StatusRead> results = new ArrayList<>();

    /**
     * An int field, so it reads as 0 when the response has no "maxid". A caller comparing ids
     * against it would then see 0 rather than an error.
     */
    @Expose
    @SerializedName("maxid")
    private int maxid;

    @Expose
    @SerializedName("htmlconfig")
    List<HtmlConfig> htmlConfigList = new ArrayList<>();

    public List<HtmlConfig> getHtmlConfigList() {
        return htmlConfigList;
    }

    public int getMaxid() {
        return maxid;
    }

    public List<StatusRead> getResults() {
        return results;
    }

    public void setHtmlConfigList(List<HtmlConfig> htmlConfigList) {
        this.htmlConfigList = htmlConfigList;
    }

    public void setMaxid(int maxid) {
        this.maxid = maxid;
    }

    public void setResults(List<StatusRead> results) {
        this.results = results;
    }

}
