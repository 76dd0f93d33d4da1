package com.callavio.kannadastatus.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shortcut card of the categories screen. where is "in" (open link in the app's browser),
 * "out" (open link outside) or "intent=<package>" (start that app).
 */
public class DynCat {
    /**
     * Every field is null when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("image")
    String image;
    @Expose
    @SerializedName("where")
    String where;
    @Expose
    @SerializedName("link")
    String link;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Callers compare this against "in", "out" or a value starting with "intent=".
     */
    public String getWhere() {
        return where;
    }

    public String getLink() {
        return link;
    }
}
