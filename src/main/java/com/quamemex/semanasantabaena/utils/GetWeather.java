/*
 * Background task that fetches the current weather for a list of forecast request builders, one
 * HTTPS GET per builder, and delivers a list of Weather entries to a listener when it finishes.
 * The procession list must arrive first through procesionesListener. Each successful entry copies
 * the hour of the procession at the same index, and doInBackground sizes the activity's
 * weathersProcesiones list from it. Each body is parsed with Gson into a ForecastResponse, whose
 * currently block gives the icon and temperature. A request that throws adds an empty Weather
 * instead.
 */
package com.quamemex.semanasantabaena.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import be.hcpl.android.forecast.http.HttpServiceOutput;
import be.hcpl.android.forecast.model.ForecastResponse;
import be.hcpl.android.forecast.model.HourlyWeatherData;

import com.google.gson.Gson;
import com.quamemex.semanasantabaena.BaenaApplication;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.util.EntityUtils;

public class GetWeather extends AsyncTask<ArrayList<MyForecastCallBuilder>, HttpServiceOutput, String> implements GetProcesionesJson.GetProcesionesListener {

    public interface WeatherTaskGridListener {
        void weatherListener(final ArrayList<Weather> arrayWeather);
    }

    public WeatherTaskGridListener weatherListener;

    private static final String UTF_8 = "UTF-8";
    private final HttpClient client = new DefaultHttpClient();
    protected Context context;
    private String serviceUrl = null;
    /**
     * Filled in request order by doInBackground and handed unchanged to the listener in
     * onPostExecute.
     */
    private ArrayList<Weather> arrayWeather = new ArrayList<>();
    private ArrayList<Procesion> arrayProcesiones = new ArrayList<>();

    private int position;

    /**
     * The context must be a BaseActivity whose application is a BaenaApplication, because
     * doInBackground casts to both.
     */
    public GetWeather(Context context) {
        this.context = context;
    }

    @Override
    public void procesionesListener(ArrayList<Procesion> procesiones) {
        this.arrayProcesiones = procesiones;
    }


    @Override
    protected String doInBackground(ArrayList<MyForecastCallBuilder>... params) {

        // Runs only when the activity's list is empty, and then adds one blank Weather per
        // procession to it; for example, 12 processions give 12 entries.
        if (((BaseActivity)context).weathersProcesiones.size() == 0) {
            ((BaenaApplication) context.getApplicationContext()).weathersProcesiones = new ArrayList<>();

            for (int i = 0; i < arrayProcesiones.size(); i++) {
                ((BaseActivity) context).weathersProcesiones.add(new Weather());
            }

        }

        // Only the first argument list is used. getUrl throws if a builder lacks its key or
        // coordinates, and because that call sits outside the try, the exception ends the task.
        for (int i = 0; i < params[0].size(); i++) {

            serviceUrl = params[0].get(i).getUrl();

            Log.d("FORECAST", "URL"+serviceUrl);
            HttpServiceOutput serviceOutput = new HttpServiceOutput();


            Gson gson = new Gson();

            Log.d("statuscode", "entra try");
            try {

                // performGet records the status code before the body is parsed. A non-200 reply is
                // thrown below and logged in the catch, which gives that procession an empty entry
                // so that entry i stays procession i's.
                ForecastResponse response = gson.fromJson(performGet(new URL(serviceUrl), serviceOutput), ForecastResponse.class);
                Log.d("forecastresponse", ""+response);

                serviceOutput.setForecastResponse(response);

                Log.d("statuscode", ""+serviceOutput.getStatusCode());

                if (serviceOutput.getStatusCode() == 200) {
                    Log.d("weaterget", "qwe"+serviceOutput.getStatusCode());
                } else {
                    Log.d("weaterget", "wqe"+serviceOutput.getStatusCode());
                    throw new Exception(String.format("Unexpected response from server, code %d", serviceOutput.getStatusCode()));
                }

                if (serviceOutput != null && serviceOutput.getException() == null) {

                    Log.d("weaterget", "11");

                    HourlyWeatherData currently = serviceOutput.getForecastResponse().getCurrently();

                    Weather w = new Weather();
                    // Pairs forecast i with procession i, so the builders must be in the same
                    // order as the procession list.
                    w.setHora(arrayProcesiones.get(i).getHora());
                    // The icon name from the response picks an SVG under weather_icons; an icon
                    // "rain", for example, gives "weather_icons/rain.svg".
                    w.setIcono("weather_icons/" + currently.getIcon()+".svg");
                    // The cast truncates toward zero, so 18.7 becomes 18 and -2.6 becomes -2.
                    w.setTemperatura((int) currently.getTemperature());
                    arrayWeather.add(w);

                } else {
                    System.out.println(serviceOutput.getException());

                    Log.d("exceptiona", "qwe"+serviceOutput.getException());
                }
                publishProgress(serviceOutput);
            } catch (Exception e) {

                Log.d("exceptioncatch", ""+e);
                serviceOutput.setException(e);
                arrayWeather.add(new Weather());
            }
        }

        return "";
    }

    /**
     * Sends a GET through an Apache HttpClient registered for https on port 443 with the
     * browser-compatible hostname verifier. It records the status code in serviceOutput and
     * returns the body decoded as UTF-8, or an empty string when the reply has no entity.
     */
    private String performGet(URL url, HttpServiceOutput serviceOutput) throws IOException {
        String body = "";

        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

        DefaultHttpClient client = new DefaultHttpClient();

        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        // Set verifier
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        // The line above sets the default hostname verifier for every HttpsURLConnection in the
        // process, not only for this request.
        HttpResponse response = httpClient.execute(new HttpGet(URI.create(url.toString())));
        serviceOutput.setStatusCode(response.getStatusLine().getStatusCode());
        HttpEntity entity = response.getEntity();

        if (entity != null) {

            body = EntityUtils.toString(entity, UTF_8);

            // Consuming the entity releases the connection back to its manager.
            entity.consumeContent();
        }

        return body;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onProgressUpdate(HttpServiceOutput... values) {
    }

    @Override
    protected void onPostExecute(String result) {

        // weatherListener is called without a null check, so it must be set before execute;
        // AsyncTask runs this on the main thread.
        weatherListener.weatherListener(arrayWeather);
    }


}
