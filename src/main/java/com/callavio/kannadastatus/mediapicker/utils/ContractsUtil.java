/*
 * Holds one shared static map, filled once when the class loads with a single entry that pairs one
 * drawable resource id with another.
 */
package com.callavio.kannadastatus.mediapicker.utils;

import com.callavio.kannadastatus.R;

import java.util.LinkedHashMap;

/**
 * Media Picker.
 */

public class ContractsUtil {

    public static LinkedHashMap<Integer, Integer> tabIcons = new LinkedHashMap<>();

    static {
        tabIcons.put(R.drawable.ic_image, R.drawable.ic_video);
    }

}
