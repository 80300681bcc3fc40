/*
 * Pager adapter that builds one card per procession. Each card gets the procession's image from
 * the app assets, its name and its formatted date, and, for a procession that hasn't started yet,
 * the forecast at the same position in the weather list. Clicking the image passes the procession
 * and its views to the ViewPagerListener and the page index to the ItemClickListener. Because
 * weather is read by page position, the weather list must follow the order of procesionList.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParseException;
import com.larvalabs.svgandroid.SVGParser;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;
import com.quamemex.semanasantabaena.utils.Fonts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProcesionPagerAdapter extends PagerAdapter {

    /**
     * These four fields are overwritten by each instantiateItem call and read by setWeather right
     * after, so they point into the page being built, not into earlier pages.
     */
    ProgressBar progressBar;
    ImageView imagen;
    RelativeLayout weatherBox;
    TextView temperatura;

    private final List<Procesion> procesionList;
    private final ItemClickListener itemClickListener;
    private ViewPagerListener viewPagerListener;
    private ArrayList<Weather> weatherList;

    /**
     * Bound by ProcesionPagerAdapter_ViewBinding, but instantiateItem also reassigns it from each
     * new page before setWeather uses it.
     */
    @BindView(R.id.tiempoImagen)
    ImageView tiempoImagen;

    public ProcesionPagerAdapter(List<Procesion> procesionList, ViewPagerListener viewPagerListener,
                                 ItemClickListener itemClickListener, ArrayList<Weather> weatherList){
        this.procesionList = procesionList;
        this.viewPagerListener = viewPagerListener;
        this.weatherList = weatherList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Procesion procesion = procesionList.get(position);

        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_card_procesion, container, false);
        view.setTag(procesion.getId());

        ButterKnife.bind(view);

        final ImageView ivProcesion = view.findViewById(R.id.image);
        final TextView tvProcName = view.findViewById(R.id.tv_proc_name);
        final TextView tvCofradiaName = view.findViewById(R.id.tv_cofradia_name);

        progressBar = view.findViewById(R.id.progressWeather);
        imagen = view.findViewById(R.id.image);
        weatherBox = view.findViewById(R.id.weatherBox);
        temperatura = view.findViewById(R.id.temperatura);
        tiempoImagen = view.findViewById(R.id.tiempoImagen);

        // The image path comes from the id, e.g. id 3 loads the asset imagenes/procesion_3.jpg.
        Glide.with(container.getContext()).load("file:///android_asset/imagenes/procesion_" + procesion.getId() + ".jpg").into(ivProcesion);

        tvProcName.setText(procesion.getNombre());
        tvCofradiaName.setTypeface(Fonts.fontRegular(container.getContext()));
        tvCofradiaName.setText(procesion.formattedDate());

        // The handler keeps this page's final procession, views and position, so each page reports
        // its own data.
        ivProcesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerListener.onProcesionClickListener(procesion, tvCofradiaName, ivProcesion);
                itemClickListener.onItemPosition(position);
            }
        });

        setWeather(procesion, position, container.getContext());

        container.addView(view);

        return view;
    }

    /**
     * Calendar.compareTo gives -1 when now is before the procession's time, and only then is a
     * forecast considered. With a non-empty list, an entry whose icono is null or contains "null"
     * leaves the progress bar and box as the layout set them. Otherwise the temperature is filled
     * in, the progress bar is hidden, the box is shown, and the icon is parsed from the SVG asset
     * named by icono. A null or empty list, or a procession already started, hides both.
     */
    private void setWeather(Procesion procesion, int position, Context context){

        Calendar now = Calendar.getInstance();
        Calendar fechaProcesion = procesion.fecha();
        int result = now.compareTo(fechaProcesion);
        // the forecast is only shown for processions still to come
        if(result == -1) {
            if (weatherList != null && weatherList.size() > 0) {
                Log.d("weater", weatherList.size() + "");

                // get(position) throws IndexOutOfBoundsException when the weather list is shorter
                // than procesionList.
                if (weatherList.get(position).icono == null || weatherList.get(position).icono.contains("null")) {
                    Log.d("weater", "icono es nulo");
                } else {
                    Log.d("weater", "icono " + weatherList.get(position).icono);
                    Log.d("weater", "temperatura " + weatherList.get(position).temperatura);
                    if (weatherList.size() != 0 && weatherList.get(position).icono != null) {
                        Weather actualWeather = weatherList.get(position);
                        Log.d("weater", actualWeather.getStringTemperatura() + "");
                        temperatura.setText(actualWeather.getStringTemperatura());
                        Log.d("PROGRESSBAR", "INVISIBLE");
                        progressBar.setVisibility(View.INVISIBLE);
                        weatherBox.setVisibility(View.VISIBLE);

                        try {
                            SVG svg = SVGParser.getSVGFromAsset(context.getAssets(), actualWeather.icono);
                            // Picture drawables are not drawn by hardware acceleration, so from
                            // API 11 the view is switched to a software layer first.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                tiempoImagen.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            tiempoImagen.setImageDrawable(svg.createPictureDrawable());

                        } catch (SVGParseException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            } else {
                Log.d("ADAPTER", "INVISIBLE WEATHER BOX");
                Log.d("ADAPTER", "FECHA result" + result);
                progressBar.setVisibility(View.INVISIBLE);
                weatherBox.setVisibility(View.INVISIBLE);
            }
        }else{
            progressBar.setVisibility(View.INVISIBLE);
            weatherBox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return procesionList.size();
    }

    private void openProcesionDetail(Procesion procesion){
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Receives the clicked procession together with its date text view and image view.
     */
    public interface ViewPagerListener{
        void onProcesionClickListener(Procesion procesion, TextView tvCofradiaName, ImageView ivProcesion);
    }

    /**
     * Receives the index of the page whose image was clicked.
     */
    public interface ItemClickListener{
        void onItemPosition(int position);
    }
}
