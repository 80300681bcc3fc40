/*
 * Binds a ProcesionesFragment's views from an inflated layout and wires one click, and unbind
 * undoes both. The constructor looks up the pager, the menu button and the background layout and
 * image, and Utils fails if a required view is missing or has the wrong type. The menu button's
 * view is kept in a field so that unbind can later remove its listener. unbind may run only once,
 * because it clears target first.
 */
package com.quamemex.semanasantabaena.procesiones.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.semanasantabaena.R;

public class ProcesionesFragment_ViewBinding implements Unbinder {
  private ProcesionesFragment target;

  /**
   * The clicked view, held only so that unbind can detach its listener.
   */
  private View view2131296317;

  @UiThread
  public ProcesionesFragment_ViewBinding(final ProcesionesFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_show_proces_menu, "field 'btnShowProcesMenu' and method 'onViewClicked'");
    target.btnShowProcesMenu = Utils.castView(view, R.id.btn_show_proces_menu, "field 'btnShowProcesMenu'", AppCompatButton.class);
    view2131296317 = view;
    // Clicks go through ButterKnife's debouncing listener, which then calls the fragment's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlFondo = Utils.findRequiredViewAsType(source, R.id.rl_fondo, "field 'rlFondo'", RelativeLayout.class);
    target.ivFondo = Utils.findRequiredViewAsType(source, R.id.iv_fondo, "field 'ivFondo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcesionesFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnShowProcesMenu = null;
    target.rlFondo = null;
    target.ivFondo = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
