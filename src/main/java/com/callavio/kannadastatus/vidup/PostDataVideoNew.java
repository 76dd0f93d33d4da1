/*
 * Holds the upload description that NetworkCallNew turns into JSON for the postdata part: three
 * ints and a username under their @SerializedName keys. It can also be written to a Parcel and
 * rebuilt from one, field by field in a fixed order.
 */
package com.callavio.kannadastatus.vidup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostDataVideoNew {

    @SerializedName("type")
    int type;

    @SerializedName("cat")
    int cat;

    @SerializedName("option")
    int option;

    @SerializedName("username")
    String username;

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Gson leaves this static field out of the JSON. Reads must follow writeToParcel's order of
     * type, cat, option, username, or values land in the wrong fields.
     */
    public static final Parcelable.Creator<PostDataVideoNew> CREATOR = new Parcelable.Creator<PostDataVideoNew>() {
        @Override
        public PostDataVideoNew createFromParcel(Parcel in) {
            PostDataVideoNew pdv = new PostDataVideoNew();
            // read in the same order writeToParcel writes
            pdv.type = (Integer) in.readValue(Integer.class.getClassLoader());
            pdv.cat = (Integer) in.readValue(Integer.class.getClassLoader());
            pdv.option = (Integer) in.readValue(Integer.class.getClassLoader());
            pdv.username = (String) in.readValue(String.class.getClassLoader());
            return pdv;
        }

        @Override
        public PostDataVideoNew[] newArray(int size) {
            return new PostDataVideoNew[size];
        }
    };


    /**
     * Leaves the ints at 0 and username null. CREATOR starts from this constructor and then fills
     * each field from the Parcel.
     */
    public PostDataVideoNew() {

    }

    public  PostDataVideoNew(int type, int cat, int option, String username) {

        this.type = type;
        this.cat = cat;
        this.option = option;
        this.username = username;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(type);
        parcel.writeValue(cat);
        parcel.writeValue(option);
        parcel.writeValue(username);
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
