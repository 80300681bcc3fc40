package com.quamemex.semanasantabaena.webservice;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of backend server 1. Its address is the setting "servidor1.url" (a system property),
 * by default this machine's stand-in.
 */
public class SemanaSantaService1 {

    public static final String URL_PROPERTY = "servidor1.url";
    private static final String URL_DEFAULT = "http://127.0.0.1:8081/";

    private static Retrofit retrofit;

    public static SemanaSantaApi getClient() {
        String url = System.getProperty(URL_PROPERTY, URL_DEFAULT);
        // Built again only when the setting changes.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(SemanaSantaApi.class);
    }
}
