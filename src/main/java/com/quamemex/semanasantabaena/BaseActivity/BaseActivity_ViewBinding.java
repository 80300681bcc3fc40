/*
 * Looks up BaseActivity's frame, bottom menu and loading panel by id, stores them in its fields,
 * and sets those fields back to null on unbind.
 */
package com.quamemex.semanasantabaena.BaseActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.semanasantabaena.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the field
    // name goes into the error message.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", BottomNavigationView.class);
    target.loadingProces = Utils.findRequiredViewAsType(source, R.id.loading_proces, "field 'loadingProces'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.bottomMenu = null;
    target.loadingProces = null;
  }
}
