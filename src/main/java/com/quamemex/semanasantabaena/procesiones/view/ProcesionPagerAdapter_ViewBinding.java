/*
 * Binds the adapter's tiempoImagen field to the tiempoImagen view found inside the given source
 * view, and unbind sets that field back to null. Each binding can be unbound only once; a second
 * call throws IllegalStateException because target is already cleared.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.semanasantabaena.R;

public class ProcesionPagerAdapter_ViewBinding implements Unbinder {
  private ProcesionPagerAdapter target;

  @UiThread
  public ProcesionPagerAdapter_ViewBinding(ProcesionPagerAdapter target, View source) {
    this.target = target;

    target.tiempoImagen = Utils.findRequiredViewAsType(source, R.id.tiempoImagen, "field 'tiempoImagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcesionPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiempoImagen = null;
  }
}
