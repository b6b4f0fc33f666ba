/*
 * Builds the Retrofit ApiService, whose JSON replies Gson maps onto the model classes.
 */
package com.hd.wallpaperappsstation.api;

import com.hd.wallpaperappsstation.utils.Const;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    // Built on each call, so that a change of Const.API_URL takes effect.
    public static ApiService apiService() {
        // Retrofit throws unless Const.API_URL ends in a slash.
        return new Retrofit.Builder()
                .baseUrl(Const.API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
