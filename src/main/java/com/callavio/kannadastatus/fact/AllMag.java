/*
 * Gson target for a response whose "allstatus" array holds MagPojo entries; only that list is
 * mapped.
 */
package com.callavio.kannadastatus.fact;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMag {
    /**
     * Starts as an empty list when the key is absent.
     */
    @Expose
    @SerializedName("allstatus")
    private List<MagPojo> results = new ArrayList<MagPojo>();


    public List<MagPojo> getResults() {
        return results;
    }


    public void setResults(List<MagPojo> results) {
        this.results = results;
    }
}
