/*
 * Connects ListadoMensajesFragment's recycler field to its view at creation and drops the
 * reference on unbind.
 */
package com.quamemex.semanasantabaena.messages.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.semanasantabaena.R;

/**
 * Butter Knife binding for ListadoMensajesFragment: the message list.
 */
public class ListadoMensajesFragment_ViewBinding implements Unbinder {
  private ListadoMensajesFragment target;

  @UiThread
  public ListadoMensajesFragment_ViewBinding(ListadoMensajesFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.recycler or that view is not a RecyclerView, rather than
    // leaving the field null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListadoMensajesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.recycler = null;
  }
}
