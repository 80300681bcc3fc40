package com.quamemex.semanasantabaena.clasesbase;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of saveandroidkey: the id the server gives this device.
 */
public class Respuesta {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
