/*
 * Feeds the map's horizontal forecast strip from the application's shared weathersMapa list. It
 * reads that list on every call instead of keeping a copy, so HourlyWeatherTask can replace the
 * list and then set a fresh adapter. getView recycles item views and fills in the hour,
 * temperature and SVG icon of the entry at each position.
 */
package com.quamemex.semanasantabaena.mapa;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.larvalabs.svgandroid.SVGParser;
import com.quamemex.semanasantabaena.BaenaApplication;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Weather;

/**
 * The map's hourly forecast strip: one item per entry of BaenaApplication.weathersMapa, with its
 * hour, icon and temperature.
 */
public class HourilyWeatherAdapter extends BaseAdapter {

    private final Activity activity;

    public HourilyWeatherAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks the entry up in whatever list the application holds at that moment. A position past
     * its size throws, so callers must stay within getCount.
     */
    private Weather weather(int position) {
        return ((BaenaApplication) activity.getApplicationContext()).weathersMapa.get(position);
    }

    @Override
    public int getCount() {
        return ((BaenaApplication) activity.getApplicationContext()).weathersMapa.size();
    }

    @Override
    public Object getItem(int position) {
        return weather(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a missing view is inflated. A recycled one keeps its old contents until every field
        // below is set again.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_hourly_weather, parent, false);
        }
        Weather weather = weather(position);
        ((TextView) view.findViewById(R.id.tv_hora)).setText(weather.getHora());
        ((TextView) view.findViewById(R.id.tv_temperatura)).setText(weather.getStringTemperatura());
        ImageView icono = view.findViewById(R.id.img_icono);
        try {
            // Picture drawables need a software layer on hardware-accelerated views.
            icono.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            icono.setImageDrawable(SVGParser.getSVGFromAsset(activity.getAssets(), weather.icono).createPictureDrawable());
        } catch (Exception e) {
            // A missing asset or an unreadable SVG leaves the icon blank, which also clears any
            // picture left over in a recycled view.
            icono.setImageDrawable(null);
        }
        return view;
    }
}
