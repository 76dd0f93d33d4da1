package com.callavio.kannadastatus.models;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.c_2;

/**
 * Holds only the "alldnycat" list, stored under the field name category.
 */
public class AllDnyCat {

    /**
     * Starts as an empty list, so a response without the key still gives a non-null list.
     */
    @a_2
    @c_2("alldnycat")
    private List<DynCat> category = new ArrayList<>();

    public List<DynCat> getCategory() {
        return category;
    }

    public void setCategory(List<DynCat> category) {
        this.category = category;
    }
}
