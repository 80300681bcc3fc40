package com.quamemex.semanasantabaena.procesiones.view;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A procession's card (layout fragment_card_procesion): its image, name and date.
 */
public class CardProcesionFragment extends Fragment {

    ImageView image;
    TextView tvProcName;
    TextView tvCofradiaName;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
