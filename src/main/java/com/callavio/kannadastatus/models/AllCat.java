package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * Holds the "allcat" and "alldnycat" lists from one response.
 */
public class AllCat {

    /**
     * Both lists start empty, so a response missing a key leaves an empty list instead of null,
     * unless a setter passes null.
     */
    @a_2
    @c_2("allcat")
    private List<Category> category = new ArrayList<>();
    @a_2
    @c_2("alldnycat")
    private List<DynCat> dnycategory = new ArrayList<>();

    public List<Category> getCategory() {
        return category;
    }

    /**
     * Returns the list from "alldnycat"; the getter spells it Dny, as the field does.
     */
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
