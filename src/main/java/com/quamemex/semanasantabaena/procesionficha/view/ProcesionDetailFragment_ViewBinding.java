/*
 * Connects a ProcesionDetailFragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the fragment's fields, and attaches debounced click handlers to the
 * history and maps buttons; both handlers call the fragment's single onViewClicked method. unbind
 * undoes this by nulling every field the constructor set and detaching both listeners. The binding
 * holds the fragment as target between the two calls, and unbind may run only once.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.quamemex.semanasantabaena.R;

import me.relex.circleindicator.CircleIndicator;

public class ProcesionDetailFragment_ViewBinding implements Unbinder {
    private ProcesionDetailFragment target;

    /**
     * Kept so unbind can remove the click listener; the maps button has no fragment field, so this
     * is the only reference to it here.
     */
    private View btnShowHistoryView;
    private View btnShowMapsView;

    @UiThread
    public ProcesionDetailFragment_ViewBinding(final ProcesionDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view has another type, so a layout that drops one of these ids fails at bind time.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'viewpager'", ViewPager.class);
        target.tvDetName = Utils.findRequiredViewAsType(source, R.id.tv_det_name, "field 'tvDetName'", TextView.class);
        target.fundacion = Utils.findRequiredViewAsType(source, R.id.fundacion, "field 'fundacion'", TextView.class);
        target.cofrades = Utils.findRequiredViewAsType(source, R.id.cofrades, "field 'cofrades'", TextView.class);
        target.hermanomayor = Utils.findRequiredViewAsType(source, R.id.hermanomayor, "field 'hermanomayor'", TextView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.ordenProcesional = Utils.findRequiredViewAsType(source, R.id.ordenProcesional, "field 'ordenProcesional'", TextView.class);
        target.titleImagineria = Utils.findRequiredViewAsType(source, R.id.titleImagineria, "field 'titleImagineria'", IconTextView.class);
        target.imagineria = Utils.findRequiredViewAsType(source, R.id.imagineria, "field 'imagineria'", TextView.class);
        target.tvDetCof = Utils.findRequiredViewAsType(source, R.id.tv_det_cof, "field 'tvDetCof'", TextView.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CircleIndicator.class);
        target.imgTemperature = Utils.findRequiredViewAsType(source, R.id.img_temperature, "field 'imgTemperature'", ImageView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", IconTextView.class);

        View tempView11;
        // The history button needs both a field and a listener, so it is found once as a plain
        // View and then cast rather than looked up twice.
        tempView11 = Utils.findRequiredView(source, R.id.btn_show_history, "field 'btnShowHistory' and method 'onViewClicked'");
        target.btnShowHistory = Utils.castView(tempView11, R.id.btn_show_history, "field 'btnShowHistory'", Button.class);
        btnShowHistoryView = tempView11;
        // Both buttons call the same onViewClicked, so the clicked view passed in is the only way
        // to tell them apart; the debouncing listener drops rapid repeat clicks.
        tempView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvSalida = Utils.findRequiredViewAsType(source, R.id.tvSalida, "field 'tvSalida'", TextView.class);

        View tempView2;
        tempView2 = Utils.findRequiredView(source, R.id.btn_show_maps, "method 'onViewClicked'");
        btnShowMapsView = tempView2;
        tempView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and then clearing the field means a second unbind finds null
        // and throws.
        ProcesionDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.tvDetName = null;
        target.fundacion = null;
        target.cofrades = null;
        target.hermanomayor = null;
        target.imageView2 = null;
        target.ordenProcesional = null;
        target.titleImagineria = null;
        target.imagineria = null;
        target.tvDetCof = null;
        target.pageIndicator = null;
        target.imgTemperature = null;
        target.tvTemperature = null;
        target.tvOrderTitle = null;
        target.btnShowHistory = null;
        target.tvSalida = null;

        // Listeners are detached before the View references are dropped, because these two fields
        // are this class's only handles to the buttons.
        btnShowHistoryView.setOnClickListener(null);
        btnShowHistoryView = null;
        btnShowMapsView.setOnClickListener(null);
        btnShowMapsView = null;
    }
}
