/*
 * Holds one page of a JSON response read by Gson: the list under the "allstatus" key plus the
 * "total_pages" and "total_posts" counts, each with a getter and setter.
 */
package com.callavio.kannadastatus.fact;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllFacts {
    /**
     * Starts as an empty list, so getResults returns an empty list rather than null when the key
     * is absent.
     */
    @Expose
    @SerializedName("allstatus")
    private List<FactsPojo> results = new ArrayList<FactsPojo>();
    /**
     * Stays 0 when the "total_pages" key is missing from the JSON.
     */
    @Expose
    @SerializedName("total_pages")
    private int total_pages;
    @Expose
    @SerializedName("total_posts")
    private int total_posts;

    public List<FactsPojo> getResults() {
        return results;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getTotal_posts() {
        return total_posts;
    }

    public void setResults(List<FactsPojo> results) {
        this.results = results;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal_posts(int total_posts) {
        this.total_posts = total_posts;
    }
}
