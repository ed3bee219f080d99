/*
 * Retrofit endpoint that fetches a Survey file by bucket and file name under the surveys path,
 * sending the token as a query parameter.
 */
package com.valvino.survey;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Get a {@link Survey} analyzing the retrofit2 interface annotations.
 */
public interface SurveyAPIs {
    @GET("/v0/b/{appBucket}/o/surveys%2F{fileName}?alt=media&")
    Call<Survey> getFromFirestoreByName(@Path("appBucket") String appBucket,
                                        @Path("fileName") String fileName,
                                        @Query("token") String token);
}
