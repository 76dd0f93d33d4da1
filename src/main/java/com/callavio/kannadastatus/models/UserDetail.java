/*
 * Public profile of a user as parsed by Gson. It holds the user's id, name, image and status text,
 * plus five counters for followers, following, posts, shares and likes. No constructor is
 * declared, so Gson and callers use the implicit no-argument one and then fill the fields through
 * setters or JSON keys. The fields have package access, so code in the same package can also reach
 * them directly.
 */
package com.callavio.kannadastatus.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetail {
    /**
     * Read as a String from "uid". It stays null if the key is missing, so code that looks up
     * users by uid must handle null.
     */
    @Expose
    @SerializedName("uid")
    String uid;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("image")
    String image;
    @Expose
    @SerializedName("ustatus")
    String ustatus;
    /**
     * Each of the five counters is an int that reads 0 when its key is absent. A zero therefore
     * cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("followers")
    int followers;
    @Expose
    @SerializedName("following")
    int following;
    @Expose
    @SerializedName("total_posts")
    int total_posts;
    @Expose
    @SerializedName("total_share")
    int total_share;
    @Expose
    @SerializedName("total_like")
    int total_like;

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getTotal_like() {
        return total_like;
    }

    public int getTotal_posts() {
        return total_posts;
    }

    public int getTotal_share() {
        return total_share;
    }

    public String getUid() {
        return uid;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_like(int total_like) {
        this.total_like = total_like;
    }

    public void setTotal_posts(int total_posts) {
        this.total_posts = total_posts;
    }

    public void setTotal_share(int total_share) {
        this.total_share = total_share;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }
}
