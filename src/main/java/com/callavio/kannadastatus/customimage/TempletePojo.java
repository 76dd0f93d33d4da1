package com.callavio.kannadastatus.customimage;

/**
 * A template row of TempleteAdapter. id is a drawable resource; type 2 is an image row, 4 an ad
 * slot and 0 the loading footer. The field names match StatusReadNew's, as the adapter hands a
 * template on as its JSON.
 */
public class TempletePojo {
    int id;
    int type;
    /**
     * Renaming any of these three fields breaks the JSON hand-off to StatusReadNew.
     */
    String name;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
