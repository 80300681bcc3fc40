/*
 * Hosts the main screen: a frame that shows one fragment at a time above a bottom menu, plus a
 * loading panel that stays up until the first procession list arrives. onCreate binds the views,
 * injects the presenter and asks it for the processions. The list comes back through
 * setProcesiones, which stores it, requests the weather, picks the first screen and hides the
 * loading panel. Weather arrives later through setWeatherList and is pushed into whichever list or
 * detail fragment is attached. Bottom-menu tabs swap the root fragment, while the fragment
 * callbacks push detail, map and history screens onto the back stack.
 */
package com.quamemex.semanasantabaena.BaseActivity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamemex.semanasantabaena.Injection.components.AppComponent;
import com.quamemex.semanasantabaena.Injection.components.DaggerAppComponent;
import com.quamemex.semanasantabaena.Injection.modules.AppModule;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Weather;
import com.quamemex.semanasantabaena.mapa.view.MapFragment;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesFragment;
import com.quamemex.semanasantabaena.procesiones.presenter.ProcesionesPresenter;
import com.quamemex.semanasantabaena.procesiones.view.CardProcesionFragment;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionPagerAdapter;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesFragment;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesView;
import com.quamemex.semanasantabaena.procesionficha.view.HistoryProcesionFragment;
import com.quamemex.semanasantabaena.procesionficha.view.MapaProcesionFragment;
import com.quamemex.semanasantabaena.procesionficha.view.ProcesionDetailFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for its fragments and the pager adapter, so
 * every change of the fragment in the frame is made here.
 */
public class BaseActivity extends AppCompatActivity implements ProcesionesView,
        MapFragment.OnFragmentInteractionListener, ProcesionDetailFragment.OnFragmentInteractionListener,
        CardProcesionFragment.OnFragmentInteractionListener, ProcesionesFragment.OnFragmentInteractionListener,
        ProcesionPagerAdapter.ViewPagerListener {

    public final static String IMAGE_TRANSITION_NAME = "transitionImage";
    public final static String NAME_TRANSITION_NAME = "transitionName";

    /**
     * Filled by initInjection and null until that call in onCreate, so nothing may use the
     * presenter before it.
     */
    @Inject
    ProcesionesPresenter presenter;

    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.bottom_menu)
    BottomNavigationView bottomMenu;
    @BindView(R.id.loading_proces)
    LinearLayout loadingProces;

    /**
     * Set only by getFragment, which builds the fragment without attaching it.
     */
    private ProcesionesFragment dataFragment;
    /**
     * Copied from the IS_ACTIVE intent extra; when true, the first screen is the map instead of
     * the list, and the flag is reset after that first use.
     */
    private boolean isActive = false;
    /**
     * Null until setProcesiones gets a non-empty list, so tabs chosen before then build their
     * fragments from null.
     */
    public List<Procesion> procesiones;
    /**
     * Starts empty rather than null, so fragments built before the weather arrives get an empty
     * list; setWeatherList replaces it whole.
     */
    public ArrayList<Weather> weathersProcesiones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Binding has to come before any use of bottomMenu or loadingProces below.
        ButterKnife.bind(this);
        isActive = getIntent().getBooleanExtra("IS_ACTIVE",false);
        // Injection has to run before presenter.getProcesiones at the end of onCreate, or
        // presenter would still be null.
        initInjection();
        bottomMenu.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true for every id marks the tapped item as selected, including ids
                // that no case handles.
                switch (item.getItemId()) {
                    case R.id.message: {
                        setMessagesFragment();
                        break;
                    }
                    case R.id.location: {
                        Fragment fragment = getFragmentMap();
                        setFragmentNew(fragment);
                        break;
                    }
                    case R.id.calendar: {
                        setFragment();
                        break;
                    }
                }
                return true;
            }
        });

        // The result of this request reaches setProcesiones, which finishes start-up by choosing
        // the first screen.
        presenter.getProcesiones(getApplicationContext());
    }

    /**
     * Called from setProcesiones once data is in; it picks the first screen and then hides the
     * loading panel.
     */
    private void selectBottomInitItem(){
        if(isActive){
            bottomMenu.setSelectedItemId(R.id.location);
            Fragment fragment = getFragmentMap();
            setFragmentNew(fragment);
            // Cleared so that any later call opens the calendar list instead of the map again.
            isActive = false;
        }else {
            setFragment();
        }
        loadingProces.setVisibility(View.GONE);
    }

    /**
     * Makes the message list the only screen: the back stack is emptied and the frame's fragment
     * replaced, tagged with the fragment's class name.
     */
    private void setMessagesFragment() {
        Fragment newFragmentMessages = ListadoMensajesFragment.newInstance();
        if (newFragmentMessages == null || !newFragmentMessages.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // With a null name and POP_BACK_STACK_INCLUSIVE the whole back stack is cleared before
            // the replace.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame, newFragmentMessages, newFragmentMessages.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    private void initInjection() {
        AppComponent appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
    }

    /**
     * Replaces the frame with the procession list built from the current processions and weather;
     * unlike the message and map tabs, it leaves the back stack as it is.
     */
    private void setFragment() {
        Fragment newFragment = ProcesionesFragment.newInstance(procesiones,weathersProcesiones);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, newFragment, newFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Replaces the frame with the given fragment unless a fragment with the same class-name tag is
     * already visible, so tapping the map tab again does nothing. The found fragment is cast to
     * MapFragment, so only map fragments are expected here. The back stack is cleared first, as
     * for the messages tab.
     */
    private void setFragmentNew(Fragment newFragment) {
        MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(newFragment.getClass().getName());
        if(fragment == null || !fragment.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame, newFragment, newFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds a list fragment from the current data and keeps it in dataFragment without showing
     * it.
     */
    public void getFragment(){
        dataFragment = ProcesionesFragment.newInstance(procesiones, weathersProcesiones);
    }

    /**
     * Each call makes a new MapFragment from the current list; setFragmentNew decides whether it
     * is shown.
     */
    public Fragment getFragmentMap(){
        return MapFragment.newInstance(procesiones);
    }

    @Override
    public void setProcesiones(List<Procesion> procesiones) {
        // A null or empty list is ignored: the loading panel stays visible and no screen is
        // chosen.
        if(procesiones != null && procesiones.size() > 0){
            this.procesiones = procesiones;
            // Weather is requested before the first screen is chosen, so that screen starts with
            // the earlier (at first empty) weather list and is updated when setWeatherList runs.
            presenter.getWeather(BaseActivity.this, (ArrayList<Procesion>) procesiones);
            selectBottomInitItem();
        }
    }

    @Override
    public void setWeatherList(ArrayList<Weather> weathersProcesiones) {
        // A null list keeps the previous weather.
        if(weathersProcesiones != null) {
            this.weathersProcesiones = weathersProcesiones;
            // Fragments are found by the class-name tags given when they were shown; if the list
            // fragment is attached, the detail fragment is not updated.
            ProcesionesFragment procesionesFragment = (ProcesionesFragment) getSupportFragmentManager().findFragmentByTag(ProcesionesFragment.class.getName());
            if (procesionesFragment != null && procesionesFragment.isAdded()) {
                procesionesFragment.setWeatherList(weathersProcesiones);
            } else {
                ProcesionDetailFragment procesionDetailFragment = (ProcesionDetailFragment) getSupportFragmentManager().findFragmentByTag(ProcesionDetailFragment.class.getName());
                if (procesionDetailFragment != null && procesionDetailFragment.isAdded() ) {
                    // The weather for one procession is taken at index id - 1, so the list must be
                    // ordered by procession id starting at 1: id 3 reads element 2, and an id
                    // above the list size throws IndexOutOfBoundsException.
                    procesionDetailFragment.setWeather(weathersProcesiones.get(procesionDetailFragment.getmProcesion().getId() - 1));
                }
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onProcesionClickListener(Procesion procesion, TextView textView, ImageView imageView) {
        // The detail fragment gets the weather list as known now and is tagged with its class name
        // so setWeatherList can find it later; the back stack entry lets Back return to the
        // previous screen.
        ProcesionDetailFragment fragment = ProcesionDetailFragment.newInstance(procesion, weathersProcesiones);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment, ProcesionDetailFragment.class.getName())
                .addToBackStack(ProcesionDetailFragment.class.getName())
                .commit();
    }

    @Override
    public void setItemShowed(int pos) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void openMapDetail(Procesion procesion) {
        Fragment newFragment = MapaProcesionFragment.newInstance(procesion);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The screen slides in from the right on entry and uses push_left_out when Back pops it;
        // the other two transitions have no animation.
        fragmentTransaction.setCustomAnimations(R.anim.push_right_in, 0, 0, R.anim.push_left_out);
        fragmentTransaction.replace(R.id.frame, newFragment, MapaProcesionFragment.class.getName());
        fragmentTransaction.addToBackStack(MapaProcesionFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public void openHistory(Procesion procesionSelected) {
        // Opens the history screen the same way as openMapDetail, with the same animations and a
        // back stack entry.
        Fragment newFragment = HistoryProcesionFragment.newInstance(procesionSelected);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_right_in, 0, 0, R.anim.push_left_out);
        fragmentTransaction.replace(R.id.frame, newFragment, MapaProcesionFragment.class.getName());
        fragmentTransaction.addToBackStack(MapaProcesionFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Returns the stored list, which is null until setProcesiones has accepted one.
     */
    public List<Procesion> getProcesiones(){
        return this.procesiones;
    }
}
