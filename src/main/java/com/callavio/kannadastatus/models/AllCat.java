/*
 * Gson model for a response that carries two category arrays. "allcat" is read into Category
 * objects and "alldnycat" into DynCat objects, and each list can be read or replaced through its
 * getter and setter.
 */
package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCat {

    @Expose
    @SerializedName("allcat")
    private List<Category> category = new ArrayList<>();
    @Expose
    @SerializedName("alldnycat")
    private List<DynCat> dnycategory = new ArrayList<>();

    public List<Category> getCategory() {
        return category;
    }

    public List<DynCat> getDnyCategory() {
        return dnycategory;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setDnyCategory(List<DynCat> dnycategory) {
        this.dnycategory = dnycategory;
    }
}
