/*
 * Holds a font's name, an int type and a path, and each of the three constructors sets a different
 * subset of these.
 */
package com.callavio.kannadastatus.pojo;

public class FontPojo {
    String path;
    String fontname;
    int type;

    public FontPojo(String fontname, int type, String path) {
        this.fontname = fontname;
        this.type = type;
        this.path = path;
    }

    public String getFontname() {
        return fontname;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setFontname(String fontname) {
        this.fontname = fontname;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves path null, so getPath returns null for objects built this way.
     */
    public FontPojo(String fontname, int type) {
        this.fontname = fontname;
        this.type = type;
    }

    /**
     * Sets only path; fontname stays null and type stays 0.
     */
    public FontPojo(String path) {
        this.path = path;
    }
}
