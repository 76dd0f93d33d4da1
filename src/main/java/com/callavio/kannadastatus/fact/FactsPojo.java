/*
 * Holds one fact entry as Gson maps it from the fact API's JSON, where each field is bound to the
 * key named in its SerializedName annotation. The fragment also builds entries with only a type
 * set and inserts them into each page of results. Public getters and setters wrap the same public
 * fields.
 */
package com.callavio.kannadastatus.fact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FactsPojo {

    /**
     * Sets every field except magid. The parameter order is id, cat, type, image, url, title, info
     * and so on, which differs from the shorter constructor, so callers must match arguments by
     * position with care.
     */
    public FactsPojo(int id, int cat, int type, String image, String url, String title, String info, String ref, int likecount, int sharecount, int commentcount, int fav, int report, int saved, int read, long time) {
        this.image = image;
        this.url = url;
        this.id = id;
        this.title = title;
        this.info = info;
        this.ref = ref;
        this.likecount = likecount;
        this.sharecount = sharecount;
        this.commentcount = commentcount;
        this.report = report;
        this.saved = saved;
        this.cat = cat;
        this.type = type;
        this.fav = fav;
        this.read = read;
        this.time = time;
    }

    /**
     * Takes title and info before image and url, the reverse of the full constructor. The count
     * and flag fields stay 0 and magid is not set.
     */
    public FactsPojo(int id, int cat, int type,String title,String info,String image, String url, String ref, long time) {
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.title = title;
        this.info = info;
        this.image = image;
        this.url = url;
        this.ref = ref;
        this.time = time;
    }

    /**
     * Used for JSON mapping. Fields missing from the JSON keep their Java defaults, and time keeps
     * its fixed initial value.
     */
    public FactsPojo() {
    }
    /**
     * Makes an entry with only type set. FactFragmentNew uses it with 3 for the items it inserts
     * at every ninth index.
     */
    public FactsPojo(int type) {
        this.type = type;
    }
    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("url")
    public String url;


    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("info")
    public String info;
    @Expose
    @SerializedName("ref")
    public String ref;
    @Expose
    @SerializedName("likecount")
    public int likecount;
    @Expose
    @SerializedName("sharecount")
    public int sharecount;
    @Expose
    @SerializedName("commentcount")
    public int commentcount;
    @Expose
    @SerializedName("report")
    public int report;
    @Expose
    @SerializedName("saved")
    public int saved;
    @Expose
    @SerializedName("cat")
    public int cat;

    /**
     * Neither constructor sets magid; it is filled only from the JSON "magid" key or through
     * setMagid.
     */
    @Expose
    @SerializedName("magid")
    public int magid;

    @Expose
    @SerializedName("fav")
    public int fav;
    @Expose
    @SerializedName("read")
    public int read;

    /**
     * 3 marks the entries that FactFragmentNew adds itself; other values arrive from the server.
     */
    @Expose
    @SerializedName("type")
    public int type;

    /**
     * This fixed initial value stays in place unless a constructor, setTime, or a JSON "time" key
     * replaces it.
     */
    @Expose
    @SerializedName("time")
    public long time = 1517037773000L;

    public int getCat() {
        return cat;
    }

    public int getCommentcount() {
        return commentcount;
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

    public String getInfo() {
        return info;
    }

    public int getLikecount() {
        return likecount;
    }

    public int getMagid() {
        return magid;
    }

    public int getRead() {
        return read;
    }

    public String getRef() {
        return ref;
    }

    public int getReport() {
        return report;
    }

    public int getSaved() {
        return saved;
    }

    public int getSharecount() {
        return sharecount;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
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

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public void setMagid(int magid) {
        this.magid = magid;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
