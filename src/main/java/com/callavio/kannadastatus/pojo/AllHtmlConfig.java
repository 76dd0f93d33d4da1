/*
 * Wraps the HtmlConfig list that Gson reads from the JSON key allhtmlconfig, empty until filled.
 */
package com.callavio.kannadastatus.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllHtmlConfig {

@Expose
@SerializedName("allhtmlconfig")
List<HtmlConfig> htmlConfigList = new ArrayList<>();

}
