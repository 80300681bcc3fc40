/*
 * Gives each single paso marker on the clustered map its own icon and its name. Groups of pasos
 * keep the cluster look of DefaultClusterRenderer.
 */
package com.quamemex.semanasantabaena.mapa;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.clasesbase.Paso;

/**
 * Draws each paso with its own image (set by the presenter) and its name as title.
 */
public class PasoRenderer extends DefaultClusterRenderer<Paso> {

    public PasoRenderer(BaseActivity activity, GoogleMap map, ClusterManager<Paso> clusterManager) {
        super(activity, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(Paso paso, MarkerOptions markerOptions) {
        // Runs before each marker is added, so setImagen must already hold a valid drawable id by
        // then. The name becomes the marker's title.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(paso.getImagen())).title(paso.nombre);
    }
}
