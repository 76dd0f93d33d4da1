/*
 * Gson model of one page of statuses. "allstatus" is parsed into StatusReadNew objects, and
 * "total_pages" and "total_posts" carry the paging totals that come with the page.
 */
package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMainStatus {

    /**
     * Starts empty, so a page without the key yields an empty list instead of null.
     */
    @Expose
    @SerializedName("allstatus")
    private List<StatusReadNew> results = new ArrayList<>();

    /**
     * Stays 0 when the key is absent, because an int field has no null.
     */
    @Expose
    @SerializedName("total_pages")
    private int total_pages;

    @Expose
    @SerializedName("total_posts")
    private int total_posts;

    public List<StatusReadNew> getResults() {
        return results;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getTotal_posts() {
        return total_posts;
    }

    public void setResults(List<StatusReadNew> results) {
        this.results = results;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal_posts(int total_posts) {
        this.total_posts = total_posts;
    }
}
