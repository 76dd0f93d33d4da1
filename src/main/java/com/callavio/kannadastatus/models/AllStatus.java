package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.HtmlConfig;
import com.callavio.kannadastatus.pojo.StatusRead;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * Pairs the status list with an "htmlconfig" list from the same response.
 */
public class AllStatus {

    /**
     * Both lists start empty, so a missing key gives an empty list, not null.
     */
    @a_2
    @c_2("allstatus")
    private List<StatusRead> results = new ArrayList<>();

    /**
     * Package-private, unlike results, so classes in this package can read it directly.
     */
    @a_2
    @c_2("htmlconfig")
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
