// Stand-in for Google Play services' GoogleMap: the real map is drawn by Play services on a
// device, which these machines lack. This one keeps camera, map type, markers, polylines and
// listeners as plain state so app code runs and tests can read the results.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_WIDTH_PX = 1080;
    private static final int DEFAULT_HEIGHT_PX = 1920;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;

    // view: the MapView showing this map, used for the viewport size; may be null.
    GoogleMap(View view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        camera = new CameraPosition(update.target, zoom);
        changed();
        // A real map reports every finished camera move to its listener.
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMapType(int type) {
        mapType = type;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        changed();
    }

    // The MapView draws this map's state again.
    private void changed() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Projection getProjection() {
        double widthDp = DEFAULT_WIDTH_PX;
        double heightDp = DEFAULT_HEIGHT_PX;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            float density = view.getResources().getDisplayMetrics().density;
            widthDp = view.getWidth() / density;
            heightDp = view.getHeight() / density;
        }
        return new Projection(camera, widthDp, heightDp);
    }

    /**
     * Stand-in for the user tapping a marker: calls the OnMarkerClickListener as the real map
     * does. Returns the listener's answer (true if it consumed the tap); false if there is no
     * listener or the marker is not on this map.
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker) || onMarkerClickListener == null) {
            return false;
        }
        boolean consumed = onMarkerClickListener.onMarkerClick(marker);
        changed();
        return consumed;
    }

    /** For tests: the markers now on the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** For tests: the polylines now on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }
}
