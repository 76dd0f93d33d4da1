/*
 * Carries one set of app configuration values: image, post, share, update and message strings, an
 * update number, and an ad image and URL. They are exposed through plain getters and setters, and
 * the class does no checking or conversion of its own.
 */
package com.callavio.kannadastatus.pojo;

public class AppConfigNew {
    String image;
    String poststring;
    String sharestring;
    String updatestring;
    int update;
    String adimage;
    String adurl;


    /**
     * Takes update first, which differs from the field order; messagestring is not set here, so it
     * stays null unless setMessagestring is called later.
     */
    public AppConfigNew(int update, String image, String poststring, String sharestring, String updatestring, String adimage, String adurl) {
        this.image = image;
        this.poststring = poststring;
        this.sharestring = sharestring;
        this.updatestring = updatestring;
        this.update = update;
        this.adimage = adimage;
        this.adurl = adurl;
    }

    public String getAdimage() {
        return adimage;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getImage() {
        return image;
    }

    /**
     * Reads messagestring, which is declared further down; Java lets methods use fields declared
     * after them.
     */
    public String getMessagestring() {
        return messagestring;
    }

    public String getPoststring() {
        return poststring;
    }

    public String getSharestring() {
        return sharestring;
    }

    public int getUpdate() {
        return update;
    }

    public String getUpdatestring() {
        return updatestring;
    }

    public void setAdimage(String adimage) {
        this.adimage = adimage;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessagestring(String messagestring) {
        this.messagestring = messagestring;
    }

    public void setPoststring(String poststring) {
        this.poststring = poststring;
    }

    public void setSharestring(String sharestring) {
        this.sharestring = sharestring;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setUpdatestring(String updatestring) {
        this.updatestring = updatestring;
    }

    String messagestring;

    /**
     * Same as the seven-argument constructor, with messagestring added as the last argument.
     */
    public AppConfigNew(int update, String image, String poststring, String sharestring, String updatestring, String adimage, String adurl, String messagestring) {
        this.image = image;
        this.poststring = poststring;
        this.sharestring = sharestring;
        this.updatestring = updatestring;
        this.update = update;
        this.adimage = adimage;
        this.adurl = adurl;
        this.messagestring = messagestring;
    }

    /**
     * Leaves every String null and update at 0, for callers that fill the object through its
     * setters.
     */
    public AppConfigNew() {
    }
}
