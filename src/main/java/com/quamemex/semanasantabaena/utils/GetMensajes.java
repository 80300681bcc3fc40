/*
 * Declares a listener for lists of Mensaje objects, but both fetch methods only write the same
 * debug log line and neither calls the listener.
 */
package com.quamemex.semanasantabaena.utils;

import android.util.Log;

import com.quamemex.semanasantabaena.clasesbase.Mensaje;

import java.util.ArrayList;

public class GetMensajes {

    public interface GetMensajesListener {
        public void mensajeslistener(ArrayList<Mensaje> mensajes);
    }

    public GetMensajesListener mensajesListener;

    public void getMensajes() {
        Log.d("GETMENSAJES", "INICIO");
    }

    public void getMensajesNew() {
        Log.d("GETMENSAJES", "INICIO");
    }
}
