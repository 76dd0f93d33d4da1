/*
 * Has the same JSON shape as AllMainStatus, but the elements are read as pojo StatusRead instead
 * of StatusReadNew. The payload is identical, so the caller picks the element type by choosing
 * which wrapper class to hand to Gson.
 */
package com.callavio.kannadastatus.models;

import com.callavio.kannadastatus.pojo.StatusRead;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMainStatusOld {

    @Expose
    @SerializedName("allstatus")
    private List<StatusRead> results = new ArrayList<>();

    /**
     * Both totals default to 0 when the response leaves them out.
     */
    @Expose
    @SerializedName("total_pages")
    private int total_pages;

    @Expose
    @SerializedName("total_posts")
    private int total_posts;

    public List<StatusRead> getResults() {
        return results;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getTotal_posts() {
        return total_posts;
    }

    public void setResults(List<StatusRead> results) {
        this.results = results;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal_posts(int total_posts) {
        this.total_posts = total_posts;
    }
}
