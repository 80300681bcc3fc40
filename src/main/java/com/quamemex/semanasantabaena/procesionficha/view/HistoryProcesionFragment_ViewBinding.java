/*
 * Binds HistoryProcesionFragment's history text view and routes its back button's clicks to
 * onViewClicked. The button view is kept only so that unbind can remove the listener. unbind
 * clears the text field and the listener, and a second call throws because target is already null.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.semanasantabaena.R;

public class HistoryProcesionFragment_ViewBinding implements Unbinder {
  private HistoryProcesionFragment target;

  private View view2131296314;

  @UiThread
  public HistoryProcesionFragment_ViewBinding(final HistoryProcesionFragment target, View source) {
    this.target = target;

    View view;
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'txtHistory'", TextView.class);
    // The back button is found but not stored in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_back_button, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryProcesionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHistory = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
