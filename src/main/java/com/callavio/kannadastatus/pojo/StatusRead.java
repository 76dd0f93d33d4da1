/*
 * Represents one status entry: the status text, id, cat, time and type carry Gson annotations,
 * while fav, report and saved carry none. Overloaded constructors set different subsets of the
 * fields. Anything not passed keeps its Java default or, for time, the field's initial value.
 */
package com.callavio.kannadastatus.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusRead {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("cat")
    public int cat;
    public int fav;
    public int report;
    public int saved;
    /**
     * Constructors that take no time argument, StatusRead() and StatusRead(int), keep time's
     * initial value.
     */
    @Expose
    @SerializedName("time")
    public long time = 1517037773000L;
    @Expose
    @SerializedName("type")
    public int type;

    /**
     * The parameter order puts type before fav, report and saved, unlike the field order, so
     * positional arguments must follow this signature.
     */
    public StatusRead(String status, int id, int cat, int type, int fav, int report, int saved, long time) {
        this.status = status;
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.fav = fav;
        this.report = report;
        this.saved = saved;
        this.time = time;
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

    public int getReport() {
        return report;
    }

    public int getSaved() {
        return saved;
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

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setSaved(int saved) {
        this.saved = saved;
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

    public StatusRead(int type) {
        this.type = type;
    }

    public StatusRead() {
    }

    /**
     * id and type stay 0 with this constructor.
     */
    public StatusRead(String status, int cat, long time) {
        this.status = status;
        this.cat = cat;
        this.time = time;
    }

    public StatusRead(String status, int cat, int type, long time) {
        this.status = status;
        this.cat = cat;
        this.type = type;
        this.time = time;
    }

    public StatusRead(String status, int id, int cat, int type, long time) {
        this.status = status;
        this.id = id;
        this.cat = cat;
        this.type = type;
        this.time = time;
    }
}
