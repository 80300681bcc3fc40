/*
 * Binds the procession card's image and two text views onto a CardProcesionFragment, and clears
 * them again. The constructor looks up each view by id inside the given source view and assigns it
 * to the target's field. unbind sets those fields back to null and may run only once per binding.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.semanasantabaena.R;

public class CardProcesionFragment_ViewBinding implements Unbinder {
  private CardProcesionFragment target;

  @UiThread
  public CardProcesionFragment_ViewBinding(CardProcesionFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvProcName = Utils.findRequiredViewAsType(source, R.id.tv_proc_name, "field 'tvProcName'", TextView.class);
    target.tvCofradiaName = Utils.findRequiredViewAsType(source, R.id.tv_cofradia_name, "field 'tvCofradiaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardProcesionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvProcName = null;
    target.tvCofradiaName = null;
  }
}
