/*
 * Plain data holder for a category entry, with an id, a cat value, a name, an image, a share URL
 * and a sort order. It is filled through setters or through one of the constructors, and it has no
 * behaviour beyond storing and returning these values.
 */
package com.callavio.kannadastatus.fact;

public class FactCat {
    /**
     * Package-private fields; ints that are never set stay 0 and strings stay null.
     */
    int id;
    int cat;
    String name, image;

    public int getCat() {
        return cat;
    }

    String shareurl;

    public int getId() {
        return id;
    }

    int sort;



    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getShareurl() {
        return shareurl;
    }

    public int getSort() {
        return sort;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public FactCat() {
    }

    /**
     * Leaves id and sort at 0.
     */
    public FactCat(int cat, String name, String image, String shareurl) {
        this.cat = cat;
        this.name = name;
        this.image = image;
        this.shareurl = shareurl;
    }

    /**
     * Full constructor; note that the argument order puts sort before shareurl.
     */
    public FactCat(int id, int cat, String name, String image, int sort, String shareurl) {
        this.id = id;
        this.cat = cat;
        this.name = name;
        this.image = image;
        this.sort = sort;
        this.shareurl = shareurl;
    }

    /**
     * Same as the six-argument form without id, so id stays 0.
     */
    public FactCat(int cat, String name, String image, int sort, String shareurl) {
        this.cat = cat;
        this.name = name;
        this.image = image;
        this.sort = sort;
        this.shareurl = shareurl;
    }
}
