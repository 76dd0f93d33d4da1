/*
 * Gson wrapper that reads only the "htmlconfig" array into HtmlConfig objects. The list starts
 * empty, so it is non-null when the key is absent.
 */
package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.HtmlConfig;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStatusNew {

    @Expose
    @SerializedName("htmlconfig")
    List<HtmlConfig> htmlConfigList = new ArrayList<>();

    public List<HtmlConfig> getHtmlConfigList() {
        return htmlConfigList;
    }

    public void setHtmlConfigList(List<HtmlConfig> htmlConfigList) {
        this.htmlConfigList = htmlConfigList;
    }
}
