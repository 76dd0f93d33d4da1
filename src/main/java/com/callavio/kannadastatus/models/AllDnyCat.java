/*
 * Gson wrapper that reads only the "alldnycat" array into a list of DynCat objects. Here the list
 * is exposed under the plain name category.
 */
package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDnyCat {

    @Expose
    @SerializedName("alldnycat")
    private List<DynCat> category = new ArrayList<>();

    public List<DynCat> getCategory() {
        return category;
    }

    public void setCategory(List<DynCat> category) {
        this.category = category;
    }
}
