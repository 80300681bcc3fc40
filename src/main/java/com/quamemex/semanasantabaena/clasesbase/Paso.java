package com.quamemex.semanasantabaena.clasesbase;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A float (paso) on the street, as getPasosAct answers it. It is a cluster item at its position;
 * imagen is the drawable id of its marker, set by the map presenter.
 */
public class Paso implements ClusterItem {

    @SerializedName("id")
    private int id;
    @SerializedName("nombre")
    public String nombre;
    @SerializedName("codigo")
    private int codigo;
    @SerializedName("id_procesion")
    private int id_procesion;
    @SerializedName("latitud")
    private double latitud;
    @SerializedName("longitud")
    private double longitud;

    private int imagen;

    public int getCodigo() {
        return codigo;
    }

    public int getId_procesion() {
        return id_procesion;
    }

    public int getImagen() {
        return imagen;
    }

    public void setImagen(int imagen) {
        this.imagen = imagen;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(latitud, longitud);
    }
}
