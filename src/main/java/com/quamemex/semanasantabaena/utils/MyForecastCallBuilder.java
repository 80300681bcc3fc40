/*
 * Collects an API key, coordinates, an optional time and a units label through chained setters,
 * then assembles the forecast request URL from them. Each setter returns this, so the calls can
 * come in any order before getUrl.
 */
package com.quamemex.semanasantabaena.utils;

import be.hcpl.android.forecast.ForecastCallBuilder;
import be.hcpl.android.forecast.Units;

/**
 * Builds the forecast request URL.
 */
public class MyForecastCallBuilder extends ForecastCallBuilder {

    private String apiKey = null;

    /**
     * The setting "forecast.url" (a system property) points the requests at another service.
     */
    private String baseUrl = System.getProperty("forecast.url", "https://api.darksky.net/forecast/");

    /**
     * Boxed so that null marks an unset value; getUrl refuses to build a URL until key, latitude
     * and longitude are all set.
     */
    private Double longitude = null;

    private Double latitude = null;

    private String time = null;

    /**
     * Holds the AUTO label until units is called.
     */
    private String units = Units.AUTO.getLabel();

    public MyForecastCallBuilder() {
    }

    @Override
    public MyForecastCallBuilder key(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    @Override
    public MyForecastCallBuilder longitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    @Override
    public MyForecastCallBuilder time(String time) {
        this.time = time;
        return this;
    }

    @Override
    public MyForecastCallBuilder latitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    public MyForecastCallBuilder units(Units units) {
        this.units = units.getLabel();
        return this;
    }

    @Override
    public String getUrl() {

        if (this.apiKey == null || this.longitude == null || this.latitude == null) {
            throw new RuntimeException("URl requested while API key, longitude or latitude is not provided");
        }

        String url;

        // With time set, the path is key/lat,lon,time, and otherwise key/lat,lon. For example, key
        // k, latitude 37.6, longitude -4.3 and no time give baseUrl + "k/37.6,-4.3?units="
        // followed by the units label.
        if (time != null) {
            url = new StringBuilder(baseUrl).append(apiKey).append("/").append(latitude).append(",").append(longitude).append(",").append(time).append("?units=").append(units).toString();

        } else {
            url = new StringBuilder(baseUrl).append(apiKey).append("/").append(latitude).append(",").append(longitude).append("?units=").append(units).toString();
        }

        return url;
    }
}
