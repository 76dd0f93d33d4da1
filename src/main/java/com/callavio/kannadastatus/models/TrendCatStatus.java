package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * Holds only the "allstatus" list.
 */
public class TrendCatStatus {
    /**
     * Starts empty, so a missing key gives an empty list.
     */
    @a_2
    @c_2("allstatus")
    private List<StatusReadNew> results = new ArrayList<>();

    public List<StatusReadNew> getResults() {
        return results;
    }

    public void setResults(List<StatusReadNew> results) {
        this.results = results;
    }
}
