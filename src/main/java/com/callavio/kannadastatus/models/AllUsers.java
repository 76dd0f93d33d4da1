/*
 * Gson wrapper that turns the "alluser" array into a list of UserDetail objects. The list is
 * exposed under the name category and starts empty.
 */
package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllUsers {
    @Expose
    @SerializedName("alluser")
    private List<UserDetail> category = new ArrayList<>();

    public List<UserDetail> getCategory() {
        return category;
    }

    public void setCategory(List<UserDetail> category) {
        this.category = category;
    }
}
