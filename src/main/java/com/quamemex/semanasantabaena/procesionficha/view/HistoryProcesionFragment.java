/*
 * Shows the history text of one Procesion from the fragment arguments, rendered as HTML with
 * tappable links, plus a back button. newInstance puts the procession in a Bundle and onCreate
 * reads it back. onCreateView binds the views through ButterKnife and fills the text, and
 * onDestroyView releases the bindings. With no procession or an empty history, the text view keeps
 * its inflated content.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Procesion;

public class HistoryProcesionFragment extends Fragment {

    private static final String PROCESION = "procesion";
    @BindView(R.id.txt_history)
    TextView txtHistory;
    Unbinder unbinder;
    private Procesion mProcesion;

    public HistoryProcesionFragment() {
    }

    public static HistoryProcesionFragment newInstance(Procesion procesion) {
        final HistoryProcesionFragment fragment = new HistoryProcesionFragment();
        Bundle args = new Bundle();
        // The procession is stored as a Parcelable in the arguments, so the framework restores it
        // when it recreates the fragment.
        args.putParcelable(PROCESION, procesion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProcesion = getArguments().getParcelable(PROCESION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procesion_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // mProcesion is null when no arguments were set, and an empty history string is skipped.
        if (mProcesion != null && !mProcesion.getHistoria().isEmpty()) {
            // LinkMovementMethod makes anchor tags in the history HTML respond to taps.
            txtHistory.setMovementMethod(LinkMovementMethod.getInstance());
            // From API 24, fromHtml takes a mode flag; older versions use the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                txtHistory.setText(Html.fromHtml(mProcesion.getHistoria(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtHistory.setText(Html.fromHtml(mProcesion.getHistoria()));
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so a view must have been created before this runs.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_back_button)
    public void onViewClicked() {
        // The back button acts like the hosting activity's system back key.
        getActivity().onBackPressed();
    }
}
