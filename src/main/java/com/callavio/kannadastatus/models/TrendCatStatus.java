/*
 * Gson wrapper that reads the "allstatus" array into a list of StatusReadNew objects. The list
 * starts empty, so it is non-null when the key is missing.
 */
package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendCatStatus {
    @Expose
    @SerializedName("allstatus")
    private List<StatusReadNew> results = new ArrayList<>();

    public List<StatusReadNew> getResults() {
        return results;
    }

    public void setResults(List<StatusReadNew> results) {
        this.results = results;
    }
}
