/*
 * Status item that can hold text, an image or a video along with its author and its counters. Gson
 * fills it from the annotated JSON keys through the no-argument constructor. The other
 * constructors build partial objects in code and leave unset ints at 0 and unset Strings at null.
 * Every field also has a getter and setter, but most fields are public, so both paths read and
 * write the same state.
 */
package com.callavio.kannadastatus.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusReadNew {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("cat")
    public int cat;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("ustatus")
    public String ustatus;
    @Expose
    @SerializedName("image")
    public String image;
    /**
     * These two fields are filled only by the two constructors that take a video and a vimage, by
     * the setters, or by Gson. All other constructors leave them null.
     */
    @Expose
    @SerializedName("video")
    public String video;  // video file
    @Expose
    @SerializedName("vimage")
    public String vimage; // video thumbnail
    @Expose
    @SerializedName("sharecount")
    public int sharecount;
    @Expose
    @SerializedName("likecount")
    public int likecount;
    @Expose
    @SerializedName("fav")
    public int fav;
    @Expose
    @SerializedName("report")
    public int report;
    @Expose
    @SerializedName("saved")
    public int saved;
    /**
     * Milliseconds since the epoch, stored as a long. This differs from VideoStatusNew, which
     * keeps its timestamp as a String.
     */
    @Expose
    @SerializedName("time")
    public long time;

    int saveid;

    // constructor with a saved-status id
    public StatusReadNew(int saveid, int id, int cat, int type, String status, long time, String uid, String name, String ustatus, String image, String vimage, String video) {
        this.saveid = saveid;
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.status = status;
        this.time = time;
        this.uid = uid;
        this.name = name;
        this.ustatus = ustatus;
        this.image = image;
        this.video = video;
        this.vimage = vimage;
    }


    // constructor for image/video status objects
    public StatusReadNew(int id, int cat, int type, String status, int sharecount, int likecount, long time, String uid, String name, String ustatus, String image, String vimage, String video) {
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.status = status;
        this.sharecount = sharecount;
        this.likecount = likecount;
        this.time = time;
        this.uid = uid;
        this.name = name;
        this.ustatus = ustatus;
        this.image = image;
        this.video = video;
        this.vimage = vimage;
    }



    /**
     * Builds an image or text status with the counters but leaves video and vimage null, so
     * getVideo and getVimage return null for it.
     */
    public StatusReadNew(int id, int cat, int type, String status, int sharecount, int likecount, long time, String uid, String name, String ustatus, String image) {
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.status = status;
        this.sharecount = sharecount;
        this.likecount = likecount;
        this.time = time;
        this.uid = uid;
        this.name = name;
        this.ustatus = ustatus;
        this.image = image;
    }


    /**
     * Gson creates instances through this constructor, so a payload without "time" keeps this
     * fixed non-zero default instead of 0.
     */
    public StatusReadNew() {
        this.time=1517037773000l;
    }



    public int getCat() {
        return cat;
    }

    public int getFav() {
        return fav;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLikecount() {
        return likecount;
    }

    public String getName() {
        return name;
    }
    public String getVideo() {
        return video;
    }
    public String getVimage() {
        return vimage;
    }

    public int getReport() {
        return report;
    }

    public int getSaved() {
        return saved;
    }

    public int getSaveid() {
        return saveid;
    }

    public int getSharecount() {
        return sharecount;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setFav(int fav) {
        this.fav = fav;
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

    public void setReport(int report) {
        this.report = report;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public void setSaveid(int saveid) {
        this.saveid = saveid;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }
    public void setVideo(String video) {
        this.video = video;
    }
    public void setVimage(String vimage) {
        this.vimage = vimage;
    }



    /**
     * Carries the fav, report and saved flags but no author fields, so uid, name, ustatus and
     * image stay null.
     */
    public StatusReadNew(String status, int id, int cat, int type, int fav, int report, int saved, long time) {
        this.status = status;
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.fav = fav;
        this.report = report;
        this.saved = saved;
        this.time = time;
    }

    public StatusReadNew(String status, int id, int cat, int type, long time) {
        this.status = status;
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.time = time;
    }

    /**
     * Leaves id at 0. Callers that use id as a key should not rely on it for objects built this
     * way.
     */
    public StatusReadNew(String status, int cat, int type, long time) {
        this.status = status;
        this.cat = cat;
        this.type = type;
        this.time = time;
    }

    /**
     * Leaves both id and type at 0.
     */
    public StatusReadNew(String status, int cat, long time) {
        this.status = status;
        this.cat = cat;
        this.time = time;
    }

    /**
     * Only type is given. Like the no-argument constructor, it sets time to the same fixed
     * default, and every String field stays null.
     */
    public StatusReadNew( int type) {
        this.type = type;
        this.time=1517037773000l;
    }
}
