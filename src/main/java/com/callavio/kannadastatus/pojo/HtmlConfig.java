/*
 * Settings for one web tab, with getters only. Gson fills the four fields from the JSON keys named
 * in the annotations, and @Expose keeps them when Gson is set to skip unexposed fields; the
 * constructor builds one without JSON.
 */
package com.callavio.kannadastatus.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A web tab: its title is the tab's label and link the page it shows.
 */
public class HtmlConfig {
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("image")
    String image;
    @Expose
    @SerializedName("link")
    String link;

    public HtmlConfig(String title, String description, String image, String link) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
