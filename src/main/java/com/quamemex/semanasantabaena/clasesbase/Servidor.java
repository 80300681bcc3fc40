package com.quamemex.semanasantabaena.clasesbase;

import com.google.gson.annotations.SerializedName;

/**
 * Status of one backend server as its datosServidor call answers it: the time it answered, its
 * name and its principal weight (the server with the higher weight is the main one).
 */
public class Servidor {

    @SerializedName("fecha")
    private String fecha;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("principal")
    private int principal;

    public Servidor(String fecha, String nombre, int principal) {
        this.fecha = fecha;
        this.nombre = nombre;
        this.principal = principal;
    }

    public String getFecha() {
        return fecha;
    }

    public String getNombre() {
        return nombre;
    }

    public int getPrincipal() {
        return principal;
    }

    @Override
    public String toString() {
        return nombre + " (" + principal + ")";
    }
}
