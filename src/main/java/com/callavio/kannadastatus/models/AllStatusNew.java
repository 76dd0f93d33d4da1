package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.HtmlConfig;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * Carries only the "htmlconfig" list, without any statuses.
 */
public class AllStatusNew {

    /**
     * Starts empty so a response without "htmlconfig" still gives a non-null list.
     */
    @a_2
    @c_2("htmlconfig")
    List<HtmlConfig> htmlConfigList = new ArrayList<>();

    public List<HtmlConfig> getHtmlConfigList() {
        return htmlConfigList;
    }

    public void setHtmlConfigList(List<HtmlConfig> htmlConfigList) {
        this.htmlConfigList = htmlConfigList;
    }
}
