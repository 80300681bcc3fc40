/*
 * Displays one gallery image. The fragment takes the entry at index num from a list of asset paths
 * in its arguments and loads it into an ImageView with Glide. newInstance writes the list and
 * index, and onCreate reads them back before onCreateView draws.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamemex.semanasantabaena.R;

import java.util.ArrayList;

public class ImageFragment extends Fragment {

    private ArrayList<String> imagenes = new ArrayList<>();
    int mNum;

    /**
     * Called on a throwaway instance; the fragment returned is a different one that carries the
     * arguments.
     */
    public ImageFragment newInstance(int n, ArrayList<String> imagenes) {

        ImageFragment f = new ImageFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", n);
        args.putStringArrayList("imagenes", imagenes);

        f.setArguments(args);

        return f;
    }

    /**
     * When creating, retrieve this instance's number and image list from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a num argument, mNum keeps its default of 0, so the first path is used.
        if (getArguments() != null && getArguments().containsKey("num")) {
            mNum = getArguments().getInt("num");
        }

        if (getArguments() != null && getArguments().containsKey("imagenes")) {
            // mNum must be a valid index into this list, because onCreateView reads
            // imagenes.get(mNum).
            imagenes = getArguments().getStringArrayList("imagenes");
        }
    }

    /**
     * The Fragment's UI is a single image loaded from the assets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.imagen_gallery_fragment, container, false);

        ImageView imageView = v.findViewById(R.id.img_slider);

        Log.d("IMAGEN", "RUTA+"+ "file:///android_asset/"+imagenes.get(mNum));
        Glide.with(getContext())
                .load("file:///android_asset/"+imagenes.get(mNum))
                .apply(new RequestOptions()
                        .placeholder(R.color.accentColor)
                        .centerCrop()).into(imageView);

        return v;
    }
}
