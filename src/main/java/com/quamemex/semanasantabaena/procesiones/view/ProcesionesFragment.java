/*
 * Shows the processions as a swipeable pager plus a pop-up menu listing every procession by name.
 * It takes the procession and weather lists from its arguments and has an injected presenter fetch
 * forecasts when none were passed. It rebuilds the adapter whenever new weather arrives.
 * positionActual is the shared current page: the pager, the menu, card clicks and the presenter's
 * first-upcoming choice all write it, and each rebuilt adapter reopens it. The instance is
 * retained across configuration changes, so its lists and position survive while the view is
 * recreated.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.Injection.components.DaggerAppComponent;
import com.quamemex.semanasantabaena.Injection.modules.AppModule;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;
import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;
import com.quamemex.semanasantabaena.utils.ZoomOutPagerTransformer;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProcesionesFragment extends Fragment implements ProcesionesView, LifecycleOwner, ProcesionPagerAdapter.ItemClickListener {

    PowerMenu powerMenu;
    /**
     * Argument keys under which newInstance stores the two lists and onCreate reads them back.
     */
    private static final String PROCESION_LIST = "procesion_list";
    private static final String WEATHER_LIST = "weather_list";
    @Inject
    ProcesionesPresenter presenter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_fondo)
    ImageView ivFondo;
    @BindView(R.id.rl_fondo)
    RelativeLayout rlFondo;
    @BindView(R.id.btn_show_proces_menu)
    AppCompatButton btnShowProcesMenu;

    private List<Procesion> procesionList;
    private ArrayList<Weather> weatherList = new ArrayList<>();

    private ProcesionPagerAdapter procesionPagerAdapter;
    private OnFragmentInteractionListener mListener;

    Unbinder unbinder;

    /**
     * -1 means no page chosen yet, and onResume then asks the presenter for the first procession
     * still to come.
     */
    private int positionActual = -1;

    /**
     * Menu items are built from procesionList in the same order, so a menu position is also the
     * pager position.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            positionActual = position;
            viewPager.setCurrentItem(position, true);
            powerMenu.setSelectedPosition(position);
            powerMenu.dismiss();
        }
    };


    public ProcesionesFragment() {
        // Required empty public constructor
    }

    /**
     * The cast requires the given list to be an ArrayList of Parcelable items, otherwise it throws
     * ClassCastException; a null weatherList is stored too and later replaces the empty default.
     */
    public static ProcesionesFragment newInstance(List<Procesion> procesionList, ArrayList<Weather> weatherList) {
        ProcesionesFragment fragment = new ProcesionesFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PROCESION_LIST, (ArrayList<? extends Parcelable>) procesionList);
        args.putParcelableArrayList(WEATHER_LIST, weatherList);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            procesionList = getArguments().getParcelableArrayList(PROCESION_LIST);
        }
        // Without a weather entry the field keeps its empty list instead of null.
        if (getArguments() != null && getArguments().containsKey(WEATHER_LIST)) {
            weatherList = getArguments().getParcelableArrayList(WEATHER_LIST);
        }

        // Keeps this instance, with its lists and positionActual, when the activity is recreated.
        setRetainInstance(true);
        initInjection();
    }

    private void initInjection() {
        // AppModule receives this fragment, and inject fills the presenter field.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_procesiones, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A retained fragment gets no new onCreate after a rotation, while onDetach dropped its
        // presenter: it is injected again here.
        if (presenter == null)
            initInjection();

        createProcesMenu();
        setAdapter();

        // Forecasts are requested only while no weather is held, so a retained instance that
        // already has a list doesn't fetch again.
        if(weatherList == null || weatherList.size() <= 0)
            presenter.getWeather(getContext(), (ArrayList<Procesion>) procesionList);

        Glide.with(getActivity()).load(R.drawable.fondo).into(ivFondo);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the first weather entry has no hour, the list is swapped for the host's
        // weathersProcesiones, if it has one, and the adapter is rebuilt.
        if(weatherList.size() > 0) {
            if (weatherList.get(0).getHora() == null) {
                if (getActivity() != null && ((BaseActivity) getActivity()).weathersProcesiones != null) {
                    weatherList = ((BaseActivity) getActivity()).weathersProcesiones;
                    setAdapter();
                }
            }
        }
        // Runs only while no page is set; the presenter answers through setItemShowed, which sets
        // positionActual so later resumes skip this.
        if(positionActual == -1)
            presenter.showFirstItemShowed(procesionList);
    }

    public void setData(List<Procesion> procesionList){
        this.procesionList = procesionList;
    }

    public List<Procesion> getData(){
        return this.procesionList;
    }

    /**
     * Replaces the adapter with one built from the current lists, and does nothing before the view
     * is bound. The host must be a BaseActivity, since it is cast to serve as the adapter's
     * ViewPagerListener. A new adapter starts at page 0, so a known positionActual is set again at
     * the end.
     */
    private void setAdapter(){
         if(viewPager != null){
                procesionPagerAdapter = new ProcesionPagerAdapter(this.procesionList, (BaseActivity) getActivity(), this, weatherList);
                viewPager.setAdapter(procesionPagerAdapter);

                viewPager.setPageTransformer(true, new ZoomOutPagerTransformer(true));
                // Keeps three pages on each side of the current one alive.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setPageMargin((int) getResources().getDimension(R.dimen.dimen_8));
                viewPager.setClipChildren(false);
                // The listener of an earlier call goes, so that only one is kept.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        positionActual = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                if(positionActual != -1) {
                    viewPager.setCurrentItem(positionActual);
                }
            }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Builds the pop-up menu with one item per procession; 290 dp are converted to pixels for the
     * width, e.g. 580 px on a screen of density 2.0.
     */
    public void createProcesMenu(){
        final float widthInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                290, getResources().getDisplayMetrics());

        powerMenu = new PowerMenu.Builder(getContext())
                .addItemList(getProcesionNames())
                .setAnimation(MenuAnimation.SHOWUP_BOTTOM_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setWith((int) widthInPixels)
                .setTextColor(getResources().getColor(R.color.white))
                .setSelectedTextColor(getResources().getColor(R.color.white))
                .setMenuColor(getResources().getColor(R.color.colorDarkPrimary))
                .setSelectedMenuColor(getResources().getColor(R.color.colorPrimary))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .setLifecycleOwner(this)
                .build();
    }

    private List<PowerMenuItem> getProcesionNames(){
        List<PowerMenuItem> procesionNames = new ArrayList<>();

        for (Procesion procesion: procesionList){
            procesionNames.add(new PowerMenuItem(procesion.getNombre(), false));
        }

        return procesionNames;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // The presenter is dropped here and injected again in onCreateView when it is needed.
        presenter = null;
        powerMenu.onDestroy();
    }

    @Override
    public void setProcesiones (List <Procesion> procesionesList){

    }

    @Override
    public void setWeatherList(ArrayList<Weather> weatherList) {
        // A null list is ignored, keeping the current weather and adapter.
        if (weatherList != null) {
            this.weatherList = weatherList;
            setAdapter();
        }
    }

    @Override
    public void setItemShowed(int positionActual) {
        this.positionActual = positionActual;
        // Smooth-scrolls to the page, which also reaches onPageSelected when the page changes.
        viewPager.setCurrentItem(positionActual, true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        powerMenu.onDestroy();
    }


    @OnClick(R.id.btn_show_proces_menu)
    public void onViewClicked() {
        powerMenu.showAtCenter(btnShowProcesMenu);
    }

    @Override
    public void onItemPosition(int position) {
        // Called by the adapter when a card image is clicked, recording that page as current.
        this.positionActual = position;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
