package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * One page of statuses, with the page and post totals from the same response.
 */
public class AllMainStatus {

    /**
     * Starts empty so callers can iterate without a null check when "allstatus" is absent.
     */
    @a_2
    @c_2("allstatus")
    private List<StatusReadNew> results = new ArrayList<>();

    /**
     * Stays 0 when the key is missing; callers cannot tell that from a real zero.
     */
    @a_2
    @c_2("total_pages")
    private int total_pages;

    @a_2
    @c_2("total_posts")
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
