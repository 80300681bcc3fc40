/*
 * Pages through a list of asset image paths, with one ImageFragment per position created on demand
 * by FragmentStatePagerAdapter. The page count is the list size, so an empty list gives no pages.
 */
package com.quamemex.semanasantabaena.procesionficha.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ImageSlidePageAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String>imagenes= new ArrayList<>();

    public ImageSlidePageAdapter(FragmentManager fm,
                                 ArrayList<String>imagenes) {
        super(fm);
        this.imagenes=imagenes;
    }

    @Override
    public int getCount() {
        return imagenes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets the whole list plus its own position and picks its image from them.
        return new ImageFragment().newInstance(position,imagenes);
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
