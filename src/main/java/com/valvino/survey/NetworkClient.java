package com.valvino.survey;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared Retrofit instance for Firebase Storage requests, created lazily on first use.
 */
public class NetworkClient {
    public static Retrofit retrofit;
    private static String BASE_URL = "https://firebasestorage.googleapis.com/";

    /**
     * The null check is not synchronized, so concurrent first calls may each build a client.
     */
    public static Retrofit getRetrofitClient() {
        if (retrofit == null) {
            //Defining retrofit api service
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }
}
