/*
 * Shows pasos as clustered markers on a map, with an hourly weather strip and a button that
 * switches between normal and satellite maps. While the fragment is resumed, an UpdatePointsInMap
 * poller calls checkServers on its timer thread, once at once and then 20 seconds after each
 * check. The presenter reports each server's status back, checkMainServer picks the server with
 * the higher principal value, and the pasos that server returns arrive in setPasos and go to the
 * cluster manager. Tapping a paso marker toggles that paso's procession route on the map. The
 * presenter must be injected in onCreateView before anything calls it, and the map and cluster
 * manager exist only after the asynchronous map callback.
 */
package com.quamemex.semanasantabaena.mapa.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.Injection.components.DaggerAppComponent;
import com.quamemex.semanasantabaena.Injection.modules.AppModule;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Servidor;
import com.quamemex.semanasantabaena.mapa.PasoRenderer;
import com.quamemex.semanasantabaena.mapa.presenter.MapaFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.lucasr.twowayview.TwoWayView;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MapFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MapFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MapFragment extends Fragment implements MapFragmentView,ClusterManager.OnClusterClickListener<Paso>,ClusterManager.OnClusterInfoWindowClickListener<Paso>,ClusterManager.OnClusterItemClickListener<Paso>,ClusterManager.OnClusterItemInfoWindowClickListener<Paso>
{

    /**
     * Set by initInjection through Dagger; null until onCreateView runs it.
     */
    @Inject()
    MapaFragmentPresenter presenter;
    /**
     * Polyline of the route toggled on by a marker tap, kept so that the next tap or an empty paso
     * list can remove it.
     */
    private Polyline rutaActual = null;
    /**
     * Paso whose route is shown, or null when none is.
     */
    private Paso pasoActual = null;

    // the fragment initialization parameters
    private static final String ARG_PROCESIONES = "procesiones";
    Unbinder unbinder;
    /**
     * Null until the map callback in setUpMapIfNeeded runs, and again after onDestroyView.
     */
    public GoogleMap mMap;
    /**
     * Replaced, not copied, by setPasos, so it is the very list the presenter delivered.
     */
    private ArrayList<Paso> pasos = new ArrayList<>();

    private ProgressDialog dialog;

    /**
     * Last non-null status of each server. Once set, a status stays until a newer non-null one
     * replaces it, so it is reused when a later check fails.
     */
    private Servidor s1;
    private Servidor s2;
    private UpdatePointsInMap updatePointsInMap;
    /**
     * Key sent with both server status requests.
     */
    private String clave = "YOUR_SERVER_KEY";
    /**
     * Created only once the map is ready and the fragment still has a context; the presenter
     * accepts it being null.
     */
    private ClusterManager<Paso> mClusterManager;


    /**
     * Horizontal list that receives the hourly weather adapter.
     */
    @BindView(R.id.lvItems)
    TwoWayView lvItems;

    @BindView(R.id.textNoPasos)
    TextView textNoPasos;

    /**
     * Panel shown when there are no pasos to display.
     */
    @BindView(R.id.relativeNoPasos)
    RelativeLayout relativePasos;

    /**
     * Procesiones from the arguments, searched by id to find a paso's route; null when the
     * fragment was created without arguments.
     */
    private List<Procesion> procesionList;

    /**
     * Button that toggles the map type.
     */
    @BindView(R.id.mapaChange)
    RelativeLayout mapaChange;

    @BindView(R.id.imageNoPasos)
    ImageView imageNoPasos;


    private OnFragmentInteractionListener mListener;

    @BindView(R.id.map)
    MapView mMapView;

    private String vistaAnterior;


    /**
     * The framework recreates fragments through this constructor, so the procesiones travel in the
     * arguments set by newInstance.
     */
    public MapFragment() {
        // Required empty public constructor
    }


    public static MapFragment newInstance(List<Procesion> procesionList)
    {
        MapFragment fragment = new MapFragment();

        Bundle args = new Bundle();
        // The cast needs procesionList to be an ArrayList whose items are Parcelable; any other
        // List type throws ClassCastException here.
        args.putParcelableArrayList(ARG_PROCESIONES, (ArrayList<? extends Parcelable>) procesionList);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            procesionList = getArguments().getParcelableArrayList(ARG_PROCESIONES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Binding comes first because every later step uses the bound views; unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this,view);

        // Must run before presenter.getWeather below, which needs the injected presenter.
        initInjection();

        // MapView needs onCreate forwarded before getMapAsync. It is resumed right away because
        // this fragment's own onResume does not forward to it.
        mMapView.onCreate(savedInstanceState);

        dialog = new ProgressDialog(getActivity());


        mMapView.onResume();

        try
        {
            // Lets the camera factories be used before the map callback; a failure is only logged.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setUpMapIfNeeded();


        presenter.getWeather(getActivity(),lvItems);

        mapaChange.setVisibility(View.VISIBLE);

        mapaChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Until the map is ready there is no map type to change.
                if(getMap() == null)
                    return;
                // Any map type other than normal, satellite included, switches back to normal.
                if(getMap().getMapType() == GoogleMap.MAP_TYPE_NORMAL)
                {
                    getMap().setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                else
                {
                    getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });


        return view;
    }

    /**
     * Builds the component around this fragment through AppModule and writes the presenter field.
     */
    private void initInjection() {
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build().inject(this);
    }

    /**
     * Forwards only while attached; onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fails at attach time with a RuntimeException unless the host implements
     * OnFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView goes with the view, and so does its map: a new view asks its own MapView.
        mMapView.onPause();
        mMapView.onDestroy();
        mMap = null;
        // After unbinding, the bound fields are null. That is why showRelativePasos and
        // showMapaChange check them: poller and presenter callbacks can still arrive.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new poller is created on each resume, as onPause stops the last one. Its first server
        // check runs immediately.
        updatePointsInMap = new UpdatePointsInMap(this);
        updatePointsInMap.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending server check.
        updatePointsInMap.stop();
    }

    /**
     * Both onPause and onStop stop the poller; calling Timer.cancel a second time has no further
     * effect.
     */
    @Override
    public void onPause() {
        super.onPause();
        updatePointsInMap.stop();
    }

    /**
     * A null list clears the map: the no-pasos panel is shown, the route is removed, and every
     * marker and polyline goes with getMap().clear(). Otherwise the list replaces pasos and is
     * drawn through the presenter.
     */
    @Override
    public void setPasos(List<Paso> listPasos) {
        if(listPasos!=null) {
            if (dialog.isShowing()) {
                try {
                    // dismiss can throw once the dialog's window is gone; that failure is ignored.
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
            pasos.clear();
            // The old list is emptied first, and the cast requires the new one to be an ArrayList.
            pasos = (ArrayList<Paso>) listPasos;
            showMarkersInMap();

        }else
        {
            showRelativePasos(true);
            if(rutaActual!=null)
                rutaActual.remove();
            if(getMap()!=null)
                getMap().clear();
        }
    }


    /**
     * Called by UpdatePointsInMap on its timer thread, not the main thread.
     */
    @Override
    public void checkServers() {
        presenter.checkServers(clave);
    }

    @Override
    public void showRelativePasos(boolean show) {
        // The bound views are null after onDestroyView, yet calls can still arrive. INVISIBLE
        // keeps the panel's layout space.
        if(relativePasos!=null) {
            if (show) {
                relativePasos.setVisibility(View.VISIBLE);
            } else {
                relativePasos.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void showMapaChange(boolean show) {
        if(mapaChange!=null) {
            if (show) {
                mapaChange.setVisibility(View.VISIBLE);
            } else
                mapaChange.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores server 1's status; pasos are chosen when server 2's status arrives.
     */
    @Override
    public void setServidorStatus(Servidor servidorStatus)
    {
        if (servidorStatus!=null) {
            s1=servidorStatus;
        }
    }

    @Override
    public void setServidor2Status(Servidor servidor2Status)
    {
        if (servidor2Status!=null)
        {
            s2 = servidor2Status;
            // Server 2's answer comes last in a check round, so it triggers the choice of server.
            checkMainServer();
        }
    }


    /**
     * -1 stands for an unknown status, including a server that reports -1 itself. When both are
     * known, the higher principal value wins and a tie goes to server 1: 2 against 1 or 1 against
     * 1 loads from server 1, and 0 against 3 loads from server 2. With only one known, that server
     * is used; with none, nothing is loaded.
     */
    private void checkMainServer() {

        int sv1=-1;
        int sv2=-1;

        if(s1!=null&&s2!=null)
        {

            sv1=s1.getPrincipal();
            sv2=s2.getPrincipal();

        }else if(s1!=null) {

            sv1=s1.getPrincipal();

        }else if(s2!=null){

            sv2=s2.getPrincipal();

        }

        if(sv1!=-1&&sv2!=-1)
        {
            if(sv1>=sv2)
            {
                presenter.getPasosS1();

            }else{
                presenter.getPasosS2();
            }

        }else if(sv1!=-1)
        {
            presenter.getPasosS1();
        }
        else if(sv2!=-1)
        {
            presenter.getPasosS2();
        }

    }


    private void showMarkersInMap() {
        // The presenter needs the activity for resources, so nothing is drawn while the fragment
        // is detached.
        if(getActivity()!=null) {
            presenter.showMarkersInMap(getActivity(),mClusterManager,pasos, rutaActual);
        }
    }



    @Override
    public boolean onClusterClick(Cluster<Paso> cluster) {
        // Returning false leaves the tap unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Paso> paso) {
        presenter.onClusterInfoWindowClick(paso,getMap(),new ArrayList<>(procesionList));
    }

    /**
     * Toggles the tapped paso's route in purple. A first tap draws it, a tap on the same paso
     * removes it, and a tap on another paso replaces it. Pasos count as the same when their nombre
     * matches: A then A clears the route, while A then B shows only B's.
     */
    @Override
    public boolean onClusterItemClick(Paso paso)
    {
        String ruta = null;

        // The last matching procession wins. If none matches, or there is no list, there is no
        // route to draw.
        if (procesionList != null) {
            for (Procesion procesion: new ArrayList<>(procesionList)) {
                if(procesion.getId()==paso.getId_procesion()){
                    ruta = procesion.getRutaCod();
                }
            }
        }
        if (ruta == null)
            return false;

        PolylineOptions pl = new PolylineOptions()
                .addAll(PolyUtil.decode(ruta)).color(ContextCompat.getColor(getContext(), R.color.purple));

        if(pasoActual==null)
        {
            pasoActual = paso;
            rutaActual = getMap().addPolyline(pl);
        }
        else if(pasoActual.nombre.compareTo(paso.nombre)==0)
        {
            pasoActual = null;
            rutaActual.remove();
        }
        else
        {
            pasoActual = paso;
            rutaActual.remove();
            rutaActual = getMap().addPolyline(pl);
        }
        // As in onClusterClick, the tap is not consumed.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Paso paso) {

    }

    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // initMap and setUpClusterer both move the camera, and the zoom 14 view set by
            // setUpClusterer is the one left.
            mMapView.getMapAsync(new OnMapReadyCallback()
            {
                @Override
                public void onMapReady(GoogleMap googleMap)
                {
                    mMap=googleMap;
                    initMap();
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);

                    // The fragment may have been detached by the time the map is ready.
                    if(getContext()!=null)
                        setUpClusterer();
                }
            });
        }else
            Log.d("MAPA_FRAGMENT","nMap = null"+mMap);
    }

    public GoogleMap getMap(){
        return mMap;
    }

    private void setUpClusterer() {
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.614482, -4.325851), 14));

        // ClusterManager only works if the map's marker, info-window and camera events are sent to
        // it, which the lines below do. A map holds one listener of each kind, so setting another
        // elsewhere would cut the cluster manager off.
        mClusterManager = new ClusterManager<>(getContext(), getMap());

        // The cast needs the host activity to be a BaseActivity.
        mClusterManager.setRenderer(new PasoRenderer((BaseActivity) getActivity(),getMap(),mClusterManager));


        getMap().setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        getMap().setOnCameraChangeListener(mClusterManager);
        getMap().setOnMarkerClickListener(mClusterManager);

    }

    private void initMap() {

        if(mMap!=null)
        {
            // Wide starting view at zoom 9, until setUpClusterer narrows it.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.8847267, -4.7791517), 9));
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }
}
