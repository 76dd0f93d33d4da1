/*
 * Callback through which a listener receives a category's id, type and path.
 */
package com.callavio.kannadastatus.utils;

public interface  CategoryCallback {
    public void getCategory(int id, String type, String catPath);
}
