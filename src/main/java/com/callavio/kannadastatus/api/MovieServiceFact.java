package com.callavio.kannadastatus.api;

import com.callavio.kannadastatus.fact.AllFacts;
import com.callavio.kannadastatus.fact.AllMag;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The facts backend, relative to RetrofitManager's fact address. page counts from 1.
 */
public interface MovieServiceFact {

    /**
     * All facts, one page at a time.
     */
    @GET("getfacts.php")
    Call<AllFacts> getFacts(@Query("page") int page);

    /**
     * Only the facts of category cat, paged the same way.
     */
    @GET("getcatfacts.php")
    Call<AllFacts> getCatFacts(@Query("page") int page, @Query("cat") int cat);

    /** The facts that follow a notified fact (id), which FactFragmentNoti shows itself first. */
    @GET("getnotifacts.php")
    Call<AllFacts> getNotiFacts(@Query("page") int page, @Query("id") int id);

    /** The pages of one magazine, all at once. */
    @GET("getmag.php")
    Call<AllMag> getMag(@Query("magid") int magid);

    @FormUrlEncoded
    @POST("updatereport.php")
    Call<ResponseBody> updateReport(@Field("id") int id, @Field("type") int type, @Field("count") int count, @Field("message") String message);

    /** t 1 adds a like, 0 takes one back. */
    @FormUrlEncoded
    @POST("changelikeserver.php")
    Call<String> changeLikeServer(@Field("id") int id, @Field("t") int t);

    /**
     * Counts one more share of fact id.
     */
    @FormUrlEncoded
    @POST("changeshareserver.php")
    Call<String> changeShareServer(@Field("id") int id);

    /**
     * Same form as MovieServiceOld.updateCount, but posted under the fact address.
     */
    @FormUrlEncoded
    @POST("updatecount.php")
    Call<String> updateCount(@Field("id") int id, @Field("type") int type, @Field("count") int count);

    /**
     * Same fields as MovieServiceOld.updateFollow, sent to the fact backend.
     */
    @FormUrlEncoded
    @POST("updatefollow.php")
    Call<String> updateFollow(@Field("follow") String follow, @Field("following") String following, @Field("type") int type);
}
