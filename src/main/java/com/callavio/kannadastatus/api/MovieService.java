package com.callavio.kannadastatus.api;

import com.callavio.kannadastatus.models.TrendCatStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The calls of the detail screens; same backend and paths as MovieServiceOld.
 */
public interface MovieService {

    /** The most liked statuses of a category and type. */
    @GET("gettrendcatstatus.php")
    Call<TrendCatStatus> getTrendCatStatus(@Query("cat") int cat, @Query("type") int type, @Query("lang") int lang);

    /** type 0 share, 1 like (count is the new total), 2 report. */
    @FormUrlEncoded
    @POST("updatecount.php")
    Call<String> updateCount(@Field("id") int id, @Field("type") int type, @Field("count") int count);
}
