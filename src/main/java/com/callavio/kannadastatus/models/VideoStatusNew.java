/*
 * Video status as parsed by Gson or built in code. Two getters, for image and for timestamp,
 * substitute a value when the field is empty or null, while the other getters return the fields as
 * stored. Gson reads and writes the fields themselves, so these substitutes appear only to callers
 * of the getters and never in serialized JSON.
 */
package com.callavio.kannadastatus.models;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoStatusNew {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("type")
    int type;
    @Expose
    @SerializedName("cat")
    int cat;
    @Expose
    @SerializedName("video")
    String video;
    @Expose
    @SerializedName("image")
    String image;
    @Expose
    @SerializedName("sharecount")
    int sharecount;
    @Expose
    @SerializedName("likecount")
    int likecount;
    /**
     * Held as a String, unlike the long time in StatusReadNew. Callers that need a number must
     * parse it.
     */
    @Expose
    @SerializedName("timestamp")
    String timestamp;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("ustatus")
    String ustatus;
    /**
     * Kept apart from image. Unlike image, it has no fallback in its getter, so getUimage can
     * return null or an empty string.
     */
    @Expose
    @SerializedName("uimage")
    String uimage;
    @Expose
    @SerializedName("uid")
    String uid;

    /**
     * Sets only the video fields. name, ustatus, uimage and uid stay null.
     */
    public VideoStatusNew(int id, int type, int cat, String video, String image, int sharecount, int likecount, String timestamp) {
        this.id = id;
        this.type = type;
        this.cat = cat;
        this.video = video;
        this.image = image;
        this.sharecount = sharecount;
        this.likecount = likecount;
        this.timestamp = timestamp;
    }

    public VideoStatusNew(int id, int type, int cat, String video, String image, int sharecount, int likecount, String timestamp, String name, String ustatus, String uimage, String uid) {
        this.id = id;
        this.type = type;
        this.cat = cat;
        this.video = video;
        this.image = image;
        this.sharecount = sharecount;
        this.likecount = likecount;
        this.timestamp = timestamp;
        this.name = name;
        this.ustatus = ustatus;
        this.uimage = uimage;
        this.uid = uid;
    }

    /**
     * A no-argument constructor that Gson can use to create instances. Every field starts at 0 or
     * null.
     */
    public VideoStatusNew() {
    }

    public int getCat() {
        return cat;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns a fixed default image address when the stored image is null or empty, and otherwise
     * the stored value. The field itself is not changed, so a later setImage or JSON write still
     * sees the original value. For example, an image of "" returns the default address, while a
     * non-empty value is returned as is.
     */
    public String getImage() {
        if(this.image==null||this.image.isEmpty()||this.image.equals("")){
            return "http://media-host.example/kannada/user.png";
        }
        return image;
    }

    public int getLikecount() {
        return likecount;
    }

    public String getName() {
        return name;
    }

    public int getSharecount() {
        return sharecount;
    }

    /**
     * When timestamp is null, this builds a string from the current epoch milliseconds on every
     * call and does not store it. Two calls on the same object can therefore return different
     * values, and the field stays null. A non-null timestamp, even an empty one, is returned
     * unchanged.
     */
    public String getTimestamp() {
        return  timestamp==null?""+ new Date().getTime():timestamp;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the raw field, so it may be null, unlike getImage.
     */
    public String getUimage() {
        return uimage;
    }

    public String getUstatus() {
        return ustatus;
    }

    public String getVideo() {
        return video;
    }


    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUimage(String uimage) {
        this.uimage = uimage;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public void setVideo(String video) {
        this.video = video;
    }


}
