/*
 * Shows a procession's route on a Google map. The Procesion comes from the arguments, and the
 * MapView in the layout receives the fragment's lifecycle calls. Once the map is ready, the camera
 * centres on the start point, a marker goes there, and the encoded route is drawn as a purple
 * polyline. mMap is shared by the async callback, initMap and onDestroyView, which clears it
 * together with the view. The fragment's own onMapReady turns on the my-location layer when
 * permitted, but setUpMapIfNeeded registers a separate anonymous callback.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Procesion;

public class MapaProcesionFragment extends Fragment implements OnMapReadyCallback {

    private static final String PROCESION = "procesion";

    String DEBUG_TAG = "MAPA";
    SupportMapFragment mapa;
    public GoogleMap mMap;

    private Procesion mProcesion;

    Unbinder unbinder;
    private SupportMapFragment mapFragment;
    private Toolbar mToolbar;

    @BindView(R.id.map)
    MapView mMapView;

    public MapaProcesionFragment() {
    }

    public static MapaProcesionFragment newInstance(Procesion procesion) {
        final MapaProcesionFragment fragment = new MapaProcesionFragment();
        Bundle args = new Bundle();
        args.putParcelable(PROCESION, procesion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProcesion = getArguments().getParcelable(PROCESION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procesion_mapa, container, false);
        unbinder = ButterKnife.bind(this, view);

        // MapView needs the host's lifecycle calls forwarded, so it gets onCreate with the saved
        // state and is resumed before the map is requested.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        setUpMapIfNeeded();
        return view;
    }

    /**
     * Requests the map only while mMap is null. mMap stays null until the callback runs, so calls
     * made before then each register a request.
     */
    private void setUpMapIfNeeded() {
        // getMapAsync must be called on the main thread.

        if(mMap == null) {
            // The callback reads mProcesion's coordinates and route without a check, so the
            // arguments must have supplied a procession.
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // mMapView is null once the view is gone, e.g. when the user left before the
                    // map was ready: the map then belongs to no screen.
                    if (mMapView == null)
                        return;
                    mMap = googleMap;
                    // initMap runs before the marker and route are added, so the camera is already
                    // at the start point at zoom 15.
                    initMap();
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    // defaultMarker takes a hue in degrees from 0 to 360 to tint the standard pin.
                    mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(mProcesion.getLatitudSalida(), mProcesion.getLongitudSalida()))
                            .icon(BitmapDescriptorFactory.defaultMarker(210))
                    );

                    Log.d("CODEee", "CODEee->" + mProcesion.getRutaCod());

                    // Route of the procession, decoded from its encoded polyline
                    PolylineOptions polyOptions = new PolylineOptions()
                            .addAll(PolyUtil.decode(mProcesion.getRutaCod()));
                    // addPolyline returns the drawn line, which is then recoloured from the purple
                    // colour resource.
                    Polyline polyline = mMap.addPolyline(polyOptions);
                    polyline.setColor(getResources().getColor(R.color.purple));
                }
            });
        }


    }

    private GoogleMap getMap() {
        return mMap;
    }

    /**
     * Centres the camera on the start point at zoom 15 whenever a map is held. The map type is set
     * only when at least one location permission is granted.
     */
    private void initMap() {
        if (mMap != null) {
            LatLng po = new LatLng(mProcesion.getLatitudSalida(), mProcesion.getLongitudSalida());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(po, 15));

            // Stops here only when both fine and coarse location are denied.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView goes with the view, and so does its map: a new view asks its own MapView.
        mMapView.onPause();
        mMapView.onDestroy();
        // Clearing mMap lets the next onCreateView ask its new MapView for a map through
        // setUpMapIfNeeded.
        mMap = null;
        // ButterKnife's unbind nulls mMapView, which is what a late map callback checks before it
        // returns early.
        unbinder.unbind();
    }

    /**
     * Handles a map delivered through the fragment's own OnMapReadyCallback. The map is stored
     * first. If both location permissions are denied, the method returns before the my-location
     * layer and initMap; otherwise it shows the layer without its button and centres the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Check if we were successful in obtaining the map.
        if (googleMap == null) {
            Log.d("MAPA_FRAGMENT", "Sorry! unable to create maps");
        } else {
            Log.d("MAPA_FRAGMENT", "Created");

            mMap = googleMap;
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            initMap();
        }
    }

}
