/*
 * Declares the Retrofit endpoints of the status backend. Each method names one PHP path, and its
 * annotated parameters become query or form fields under those names. The return type picks the
 * Gson model that the answer is parsed into. A caller creates the interface from RetrofitManager's
 * Retrofit and enqueues the call, as SplashActivity does with getAppConfig. Some paths appear
 * under several methods, such as getownstatusnew.php and updatefollow.php. In those cases, the
 * overload chosen decides which fields are sent.
 */
package com.callavio.kannadastatus.api;

import com.callavio.kannadastatus.models.AllCat;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.AllMainStatusOld;
import com.callavio.kannadastatus.models.AllStatus;
import com.callavio.kannadastatus.models.AllStatusAppConfig;
import com.callavio.kannadastatus.models.AllStatusNew;
import com.callavio.kannadastatus.models.AllStatusRecent;
import com.callavio.kannadastatus.models.AllUsers;
import com.callavio.kannadastatus.models.UserDetail;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The status backend. Paths are relative to the base address that RetrofitManager gives; reads
 * are GET with query values, writes are form posts. page counts from 1.
 */
public interface MovieServiceOld {

    // Curated statuses kept in the local database (OwnFragment)

    @GET("firstcall.php")
    Call<AllStatus> firstCall(@Query("key") String key);

    /**
     * Same path shape and key as firstCall, but the answer is parsed as AllStatusNew.
     */
    @GET("firstcallnew.php")
    Call<AllStatusNew> firstCallNew(@Query("key") String key);

    /**
     * Paged by an id bound, minid, rather than by a page number.
     */
    @GET("oldcall.php")
    Call<AllStatus> oldCall(@Query("minid") int minid, @Query("key") String key);

    /**
     * Paged from maxid instead of a page number; first is an int flag sent exactly as given.
     */
    @GET("recentcall.php")
    Call<AllStatusRecent> recentCall(@Query("maxid") int maxid, @Query("first") int first, @Query("key") String key);

    /**
     * SplashActivity calls this with UserStatus.getKey. It stores allup and the first appConfigs
     * entry from the answer.
     */
    @GET("getappconfig.php")
    Call<AllStatusAppConfig> getAppConfig(@Query("key") String key);

    // Curated statuses, one page at a time

    @GET("getmainstatus.php")
    Call<AllMainStatusOld> getMainStatus(@Query("page") int page, @Query("key") String key);

    /**
     * type and cat narrow the page, and key goes along as in the other curated reads.
     */
    @GET("getcatstatus.php")
    Call<AllMainStatusOld> getCatStatus(@Query("page") int page, @Query("type") int type, @Query("cat") int cat, @Query("key") String key);

    @GET("getmainimages.php")
    Call<AllMainStatusOld> getMainImages(@Query("page") int page, @Query("key") String key);

    @GET("getoldall.php")
    Call<AllMainStatusOld> getOldAll(@Query("page") int page, @Query("key") String key);

    @GET("getoldallcat.php")
    Call<AllMainStatusOld> getOldAllCat(@Query("page") int page, @Query("cat") int cat, @Query("key") String key);

    /**
     * Sends page only; no premium, type or cat field goes into the query.
     */
    @GET("getownstatusnew.php")
    Call<AllMainStatus> getOwnStatusNew(@Query("page") int page);

    /**
     * Adds premium to the same path.
     */
    @GET("getownstatusnew.php")
    Call<AllMainStatus> getOwnStatusNew(@Query("page") int page, @Query("premium") int premium);

    /**
     * Adds premium and type; cat stays out of the query.
     */
    @GET("getownstatusnew.php")
    Call<AllMainStatus> getOwnStatusNew(@Query("page") int page, @Query("premium") int premium, @Query("type") int type);

    /**
     * The fullest overload sends all four fields. Retrofit sends only the fields a method
     * declares, so the overload chosen decides the filter.
     */
    @GET("getownstatusnew.php")
    Call<AllMainStatus> getOwnStatusNew(@Query("page") int page, @Query("premium") int premium, @Query("type") int type, @Query("cat") int cat);

    /**
     * The cat filter on its own path; the second overload also sends premium.
     */
    @GET("getownstatusnewcat.php")
    Call<AllMainStatus> getOwnStatusNewCat(@Query("page") int page, @Query("cat") int cat);

    @GET("getownstatusnewcat.php")
    Call<AllMainStatus> getOwnStatusNewCat(@Query("page") int page, @Query("premium") int premium, @Query("cat") int cat);

    @GET("getownstatusnewtype.php")
    Call<AllMainStatus> getOwnStatusNewType(@Query("page") int page, @Query("type") int type);

    /**
     * Sends both type and cat to its own path. The type-only variant above uses
     * getownstatusnewtype.php.
     */
    @GET("getownstatusnewtypecat.php")
    Call<AllMainStatus> getOwnStatusNewTypeCat(@Query("page") int page, @Query("type") int type, @Query("cat") int cat);

    @GET("getoldtrending.php")
    Call<AllMainStatus> getOldTrending(@Query("page") int page, @Query("key") String key);

    /**
     * Trending by type and cat, with the key sent as in the other keyed reads.
     */
    @GET("getcattrendingstatus.php")
    Call<AllMainStatus> getCatTrendingStatus(@Query("page") int page, @Query("type") int type, @Query("cat") int cat, @Query("key") String key);

    // Users' posts

    @GET("getmainimagesuser.php")
    Call<AllMainStatus> getMainImagesUser(@Query("page") int page, @Query("key") String key);

    @GET("getcatstatususer.php")
    Call<AllMainStatus> getCatStatusUser(@Query("page") int page, @Query("type") int type, @Query("cat") int cat, @Query("key") String key);

    /**
     * Unlike most of the user reads, uid is a String, and key is sent as well.
     */
    @GET("getuserfollowingstaus.php")
    Call<AllMainStatus> getUserFollowingStaus(@Query("page") int page, @Query("uid") String uid, @Query("key") String key);

    @GET("getuserstaus.php")
    Call<AllMainStatus> getUserStaus(@Query("page") int page, @Query("uid") String uid);

    /**
     * Videos are filtered by lang, an int that is sent exactly as given.
     */
    @GET("getvideo.php")
    Call<AllMainStatus> getVideo(@Query("page") int page, @Query("lang") int lang);

    @GET("getcatvideo.php")
    Call<AllMainStatus> getCatVideo(@Query("page") int page, @Query("cat") int cat, @Query("lang") int lang);

    @GET("getuservideo.php")
    Call<AllMainStatus> getUserVideo(@Query("page") int page, @Query("uid") String uid);

    /**
     * The same page and lang fields as getVideo, plus an int except field.
     */
    @GET("getvideoexcept.php")
    Call<AllMainStatus> getVideoExcept(@Query("page") int page, @Query("lang") int lang, @Query("except") int except);

    /**
     * Takes no parameters, so every call requests the same address.
     */
    @GET("getallcat.php")
    Call<AllCat> getAllCat();

    // People

    /** what 0 lists the followers of uid, 1 the users uid follows. */
    @GET("getusers.php")
    Call<AllUsers> getUsers(@Query("page") int page, @Query("what") int what, @Query("uid") String uid, @Query("key") String key);

    /**
     * current is an int sent alongside the uid.
     */
    @GET("userdetails.php")
    Call<UserDetail> userDetails(@Query("uid") String uid, @Query("current") int current);

    /** follow is the followed user, following the one who follows; type 0 follows, 1 unfollows. */
    @FormUrlEncoded
    @POST("updatefollow.php")
    Call<String> updateFollow(@Field("follow") String follow, @Field("following") String following, @Field("type") int type);

    /**
     * userAddImage and userAddPlain share most fields, but in a different order. One sends image
     * first, the other sends userimage sixth. All are Strings, so a swapped argument compiles and
     * is sent under the wrong name.
     */
    @FormUrlEncoded
    @POST("useraddimage.php")
    Call<ResponseBody> userAddImage(@Field("image") String image, @Field("name") String name, @Field("uid") String uid, @Field("mobile") String mobile,
                                    @Field("status") String status, @Field("imagechange") String imagechange, @Field("fcmid") String fcmid);

    @FormUrlEncoded
    @POST("useraddplain.php")
    Call<ResponseBody> userAddPlain(@Field("name") String name, @Field("uid") String uid, @Field("mobile") String mobile, @Field("status") String status,
                                    @Field("imagechange") String imagechange, @Field("userimage") String userimage, @Field("fcmid") String fcmid);

    // Counts, reports, posts

    /** type 0 share, 1 like (count is the new total), 2 report. */
    @FormUrlEncoded
    @POST("updatecount.php")
    Call<String> updateCount(@Field("id") int id, @Field("type") int type, @Field("count") int count);

    /**
     * The same three fields as updateCount, posted to the video counter's path.
     */
    @FormUrlEncoded
    @POST("updatevideocount.php")
    Call<String> updateVideoCount(@Field("id") int id, @Field("type") int type, @Field("count") int count);

    /**
     * updateReport and updateReportown take identical fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("updatereport.php")
    Call<ResponseBody> updateReport(@Field("id") int id, @Field("type") int type, @Field("count") int count, @Field("message") String message);

    @FormUrlEncoded
    @POST("updatereportown.php")
    Call<ResponseBody> updateReportown(@Field("id") int id, @Field("type") int type, @Field("count") int count, @Field("message") String message);

    /**
     * Unlike userReport below, this sends no count field.
     */
    @FormUrlEncoded
    @POST("reportuser.php")
    Call<ResponseBody> reportUser(@Field("uid") String uid, @Field("type") int type, @Field("message") String message);

    @FormUrlEncoded
    @POST("userreport.php")
    Call<ResponseBody> userReport(@Field("uid") String uid, @Field("type") int type, @Field("count") int count, @Field("message") String message);

    /**
     * Posts and videos are deleted through separate paths, each taking id and type.
     */
    @FormUrlEncoded
    @POST("deletepostimage.php")
    Call<ResponseBody> deletePostImage(@Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("deletepostvideo.php")
    Call<ResponseBody> deletePostVideo(@Field("id") int id, @Field("type") int type);

    /** Answers DONE when the post is stored. */
    @FormUrlEncoded
    @POST("poststatus.php")
    Call<ResponseBody> postStatus(@Field("cat") int cat, @Field("posttype") int posttype, @Field("uid") String uid, @Field("status") String status);

    /** video and vimage are the uploaded file's and its thumbnail's addresses; answers DONE. */
    @FormUrlEncoded
    @POST("postvideo.php")
    Call<ResponseBody> postVideo(@Field("cat") int cat, @Field("posttype") int posttype, @Field("uid") String uid,
                                 @Field("video") String video, @Field("vimage") String vimage, @Field("time") String time);
}
