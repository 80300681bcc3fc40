/*
 * Connects MapaProcesionFragment's mMapView field to the map view in its layout and clears it
 * again on unbind.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.quamemex.semanasantabaena.R;

/**
 * Butter Knife binding for MapaProcesionFragment: the route's map.
 */
public class MapaProcesionFragment_ViewBinding implements Unbinder {
  private MapaProcesionFragment target;

  @UiThread
  public MapaProcesionFragment_ViewBinding(MapaProcesionFragment target, View source) {
    this.target = target;

    // Fails at bind time if R.id.map is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapaProcesionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field lets the destroyed view be collected. Calling unbind a second time throws.
    target.mMapView = null;
  }
}
