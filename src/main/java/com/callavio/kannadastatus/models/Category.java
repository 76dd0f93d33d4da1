/*
 * Single category as parsed by Gson from "id", "name", "image", "shareurl" and "sort". It can also
 * be built directly from code through the four-argument constructor.
 */
package com.callavio.kannadastatus.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("image")
    String image;
    @Expose
    @SerializedName("shareurl")
    String shareurl;
    /**
     * Held as a String, not a number. Any ordering by this value compares text unless the caller
     * converts it first.
     */
    @Expose
    @SerializedName("sort")
    String sort;

    /**
     * A no-argument constructor that Gson can use to create instances before it fills the fields.
     */
    public Category() {
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getSort() {
        return sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Sets every field except sort, which stays null for objects built this way.
     */
    public Category(int id, String name, String image, String shareurl) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.shareurl = shareurl;
    }
}
