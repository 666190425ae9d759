/*
 * Holds one lazily built Retrofit instance that uses a Gson converter and a base URL read once
 * from the devicemanager.baseUrl system property, with a built-in default.
 */
package com.ve.devicemanager.devicemanager.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    private static String BASE_URL;

    private static Retrofit retrofit;

    public static final ApiClient INSTANCE = new ApiClient();

    public final Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }

        Retrofit result = retrofit;
        if (result == null) {
            throw new NullPointerException();
        }

        return result;
    }

    private ApiClient() {
    }

    static {
        // Retrofit's builder rejects a base URL that does not end in "/", so any override must
        // keep the trailing slash.
        BASE_URL = System.getProperty("devicemanager.baseUrl", "http://203.0.113.10/device-manager/index.php/api/");
    }

}
