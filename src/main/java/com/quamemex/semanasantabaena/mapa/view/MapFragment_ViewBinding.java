/*
 * Binds MapFragment's view fields to the views with matching ids in the inflated layout, and
 * clears them again. A missing id, or a view of another type, makes the constructor fail with an
 * exception naming the field, so each bound field is non-null until unbind. unbind sets every
 * field back to null and drops the fragment, so a second call throws IllegalStateException.
 */
package com.quamemex.semanasantabaena.mapa.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.quamemex.semanasantabaena.R;

import org.lucasr.twowayview.TwoWayView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lvItems, "field 'lvItems'", TwoWayView.class);
    target.imageNoPasos = Utils.findRequiredViewAsType(source, R.id.imageNoPasos, "field 'imageNoPasos'", ImageView.class);
    target.textNoPasos = Utils.findRequiredViewAsType(source, R.id.textNoPasos, "field 'textNoPasos'", TextView.class);
    target.relativePasos = Utils.findRequiredViewAsType(source, R.id.relativeNoPasos, "field 'relativePasos'", RelativeLayout.class);
    target.mapaChange = Utils.findRequiredViewAsType(source, R.id.mapaChange, "field 'mapaChange'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;
    target.imageNoPasos = null;
    target.textNoPasos = null;
    target.relativePasos = null;
    target.mapaChange = null;
    target.mMapView = null;
  }
}
