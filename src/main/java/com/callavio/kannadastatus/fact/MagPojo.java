package com.callavio.kannadastatus.fact;

import com.google.gson.annotations.SerializedName;

/**
 * An item of AllMag: one page of a magazine, an image that Magzine shows.
 */
public class MagPojo {
    /**
     * The page image link; stays null when the JSON has no "image" key.
     */
    @SerializedName("image")
    public String image;

    public String getImage() {
        return image;
    }
}
