package com.quamemex.semanasantabaena.mapa.interactor;

import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Servidor;

import java.util.ArrayList;

/**
 * Asks the two backend servers for their status and their pasos. Each request ends in exactly one
 * call of its callback.
 */
public interface MapaFragmentInteractorInterface {

    /**
     * Server 1's status. The key is handed back so that server 2 can be asked next.
     */
    interface ServerStateCallback {
        void onServerStatus(Servidor servidor, String clave);
        void onErrorServerStatus(String clave);
    }

    interface ServerStateCallback2 {
        void onServerStatus(Servidor servidor2);
        void onErrorServerStatus();
    }

    interface MapaFragmentCallback {
        void onSuccessGetPasos(ArrayList<Paso> pasos);
        void onErrorGetPasos();
    }

    void getServer1Status(String clave, ServerStateCallback callback);

    void getServer2Status(String clave, ServerStateCallback2 callback);

    void getPasosFromServer1(MapaFragmentCallback callback);

    void getPasosFromServer2(MapaFragmentCallback callback);
}
