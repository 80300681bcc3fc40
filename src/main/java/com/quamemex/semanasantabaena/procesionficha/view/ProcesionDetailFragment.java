/*
 * Shows the details of one procession: names and people, an HTML procession order, a swipeable
 * gallery of asset images with page dots, and, before the procession date, a weather forecast
 * drawn from an SVG asset. The procession and a list of forecasts arrive in the arguments.
 * onCreate picks this procession's forecast, and onCreateView binds the views, fills the gallery
 * and fields, and may show the weather. The host activity must implement
 * OnFragmentInteractionListener, which receives the history and map clicks.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.joanzapata.iconify.widget.IconTextView;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import me.relex.circleindicator.CircleIndicator;

public class ProcesionDetailFragment extends Fragment {


    public static final String NAME_TRANSITION_NAME = "transitionName";
    public static final String IMAGE_TRANSITION_NAME = "transitionImage";
    private static final String PROCESION = "procesion";
    private static final String WEATHER = "weather";

    @BindView(R.id.tvSalida)
    TextView tvSalida;
    Unbinder unbinder;
    @BindView(R.id.tv_det_name)
    TextView tvDetName;
    @BindView(R.id.hermanomayor)
    TextView hermanomayor;
    @BindView(R.id.cofrades)
    TextView cofrades;
    @BindView(R.id.fundacion)
    TextView fundacion;
    @BindView(R.id.ordenProcesional)
    TextView ordenProcesional;
    private ArrayList<Weather> weatherList;
    @BindView(R.id.vp_images)
    ViewPager viewpager;
    @BindView(R.id.page_indicator)
    CircleIndicator pageIndicator;
    private ArrayList<String> imagenes;
    @BindView(R.id.img_temperature)
    ImageView imgTemperature;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_det_cof)
    TextView tvDetCof;
    @BindView(R.id.imagineria)
    TextView imagineria;
    @BindView(R.id.btn_show_history)
    Button btnShowHistory;
    @BindView(R.id.titleImagineria)
    IconTextView titleImagineria;
    @BindView(R.id.tv_order_title)
    IconTextView tvOrderTitle;
    @BindView(R.id.imageView2)
    ImageView imageView2;

    private Procesion mProcesion;
    private OnFragmentInteractionListener mListener;
    private Weather weather;


    public ProcesionDetailFragment() {
        // Required empty public constructor
    }

    public Procesion getmProcesion() {
        return mProcesion;
    }

    /**
     * The forecast list is stored as a Parcelable list next to the procession, so both are
     * restored with the arguments.
     */
    public static ProcesionDetailFragment newInstance(Procesion procesion, ArrayList<Weather> weatherList) {
        final ProcesionDetailFragment fragment = new ProcesionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PROCESION, procesion);
        args.putParcelableArrayList(WEATHER, weatherList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(PROCESION))
                mProcesion = getArguments().getParcelable(PROCESION);
            if (getArguments().containsKey(WEATHER)) {
                weatherList = getArguments().getParcelableArrayList(WEATHER);
                if (weatherList != null && weatherList.size() > 0) {
                    // The forecast list is indexed by procession id minus one, so id 1 takes
                    // element 0 and id 3 takes element 2. This needs mProcesion loaded and a list
                    // with at least id entries.
                    weather = weatherList.get(getmProcesion().getId() - 1);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_procesion_data, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // The gallery lists the asset folder named after the procession id, for example
            // imagenes/3 for id 3.
            imagenes = getImagenes("imagenes/" + mProcesion.id);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The child fragment manager ties the page fragments to this fragment instead of to the
        // activity.
        ImageSlidePageAdapter adapter = new ImageSlidePageAdapter(getChildFragmentManager(), imagenes);

        viewpager.setAdapter(adapter);
        // The indicator reads the pager's adapter, so it is attached after setAdapter.
        pageIndicator.setViewPager(viewpager);
        setFields();

        setTransitions();
        // The forecast is only shown before the procession date
        if (weather != null && weather.getHora() != null && Calendar.getInstance().compareTo(mProcesion.fecha()) == -1) {
            // Calendar.compareTo returns -1 only when now is earlier than fecha(), and 0 or 1
            // otherwise.
            showWeather();
        }
        return view;
    }

    /**
     * Loads the forecast icon from the asset path in weather.icono and sets the temperature text.
     * If the icon fails with an IOException, the old image stays but the temperature is still
     * written.
     */
    private void showWeather() {
        try {
            SVG svg = SVGParser.getSVGFromAsset(
                    getContext().getAssets(),
                    weather.icono);
            // Picture drawables do not draw with hardware acceleration, so from API 11, where
            // layer types exist, the view switches to a software layer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                imgTemperature.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imgTemperature.setImageDrawable(svg.createPictureDrawable());
        } catch (IOException e) {
            e.printStackTrace();
        }
        tvTemperature.setText(weather.getStringTemperatura());
    }

    /**
     * A null forecast, or an empty one with no hora, is ignored and the current one kept. Call only
     * while the view is bound, because showWeather writes to the views.
     */
    public void setWeather(Weather weather) {
        if (weather != null && weather.getHora() != null) {
            this.weather = weather;
            showWeather();
        }
    }

    /**
     * Fills the text views from mProcesion. An empty imagineria hides both its title and its text,
     * and an empty salida leaves the layout's text. For procession id 3, the order heading gets a
     * list icon and the history button is hidden.
     */
    private void setFields() {
        tvDetName.setText(mProcesion.getNombre());
        if (mProcesion.getImagineria().isEmpty() || mProcesion.getImagineria().equals("")) {
            titleImagineria.setVisibility(View.GONE);
            imagineria.setVisibility(View.GONE);
        } else {
            imagineria.setText(mProcesion.getImagineria());
        }
        if (mProcesion.getSalida() != null && !TextUtils.isEmpty(mProcesion.getSalida()))
            tvSalida.setText(mProcesion.getSalida());
        hermanomayor.setText(mProcesion.getHermanoMayor());
        cofrades.setText(String.valueOf(mProcesion.getNumHermanos()));
        fundacion.setText(mProcesion.getFundacion());
        ordenProcesional.setMovementMethod(LinkMovementMethod.getInstance());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            ordenProcesional.setText(Html.fromHtml(mProcesion.getOrdenProcesional(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            ordenProcesional.setText(Html.fromHtml(mProcesion.getOrdenProcesional()));
        }
        if (mProcesion.getId() == 3) {
            // {fa-list-ol} is an Iconify token that IconTextView draws as a Font Awesome icon
            // before the string.
            tvOrderTitle.setText("{fa-list-ol} " + getString(R.string.order_proc));
            btnShowHistory.setVisibility(View.GONE);
        }
        tvDetCof.setText(mProcesion.getCofradia());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time, so the click handler can call
        // mListener without a check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment holds no reference to the activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, and the next onCreateView binds fresh ones.
        unbinder.unbind();
    }

    /**
     * One handler serves both buttons and passes the procession to the listener according to the
     * clicked view's id.
     */
    @OnClick({R.id.btn_show_history, R.id.btn_show_maps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_history:
                mListener.openHistory(mProcesion);
                break;
            case R.id.btn_show_maps:
                mListener.openMapDetail(mProcesion);
                break;
        }
    }


    private void setTransitions() {
    }

    /**
     * Builds one asset path per entry of the folder, in the order AssetManager.list returns them;
     * for example, a.jpg in imagenes/3 gives imagenes/3/a.jpg. A null listing gives an empty list.
     */
    private ArrayList<String> getImagenes(String path) throws IOException {
        AssetManager am = getResources().getAssets();
        String[] files = am.list(path);
        ArrayList<String> imagenes = new ArrayList<>();
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                Log.d("FILE", path + "/" + files[i]);
                imagenes.add(path + "/" + files[i]);
            }
        return imagenes;
    }

    /**
     * Implemented by the hosting activity, as checked in onAttach; each method receives this
     * fragment's procession for the screen it opens.
     */
    public interface OnFragmentInteractionListener {

        void openHistory(Procesion procesion);

        void openMapDetail(Procesion procesion);

    }
}
