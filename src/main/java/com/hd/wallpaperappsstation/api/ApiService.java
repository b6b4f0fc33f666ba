/*
 * Retrofit endpoint: GET info.php, sending the category id as the catid query parameter.
 */
package com.hd.wallpaperappsstation.api;

import com.hd.wallpaperappsstation.model.RangoliResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("info.php")
    Call<RangoliResponse> getRangoli(@Query("catid") int category);

}
