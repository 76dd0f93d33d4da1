/*
 * Declares the Retrofit multipart POST to newvideoupload.php. It sends a JSON description part,
 * the media file and its thumbnail, and the reply is parsed as a ResponseModel.
 */
package com.callavio.kannadastatus.vidup;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface ApiInterfaceNew {

    @Multipart
    @POST("newvideoupload.php")
    Call<ResponseModel> vidUpload(
            @Part("postdata") RequestBody description,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part thumb
    );
}
