/*
 * Hands out one shared Retrofit client with a Gson converter, and rebuilds it whenever the
 * base-URL preference no longer matches the cached client's base URL.
 */
package com.valvino.survey;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    public static Retrofit retrofit;
    private static String BASE_URL = "https://firebasestorage.googleapis.com/";
    /** Setting: the survey file host's address, BASE_URL when unset. */
    public static final String PREF_BASE_URL = "com.valvino.bodydiary.SURVEY_FILES_URL";

    public static Retrofit getRetrofitClient() {
        String baseUrl = Prefs.getString(PREF_BASE_URL, BASE_URL);
        // The check compares against Retrofit's printed base URL, which must end in a slash, so
        // the preference should be stored in that same form.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            //Defining retrofit api service
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }
}
