/*
 * Turns the callbacks of ComprobarServidor1, ComprobarServidor2 and GetPasos into the success or
 * error calls of MapaFragmentInteractorInterface. Each request builds a new helper, sets its
 * listener field and only then starts it, so the answer finds a listener in place. A null answer
 * is routed to the error method.
 */
package com.quamemex.semanasantabaena.mapa.interactor;

import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Servidor;
import com.quamemex.semanasantabaena.utils.ComprobarServidor1;
import com.quamemex.semanasantabaena.utils.ComprobarServidor2;
import com.quamemex.semanasantabaena.utils.GetPasos;

import java.util.ArrayList;

/**
 * Hands the map's requests on to ComprobarServidor1/2 and GetPasos, whose null answer means the
 * server could not be read.
 */
public class MapaFragmentInteractor implements MapaFragmentInteractorInterface {

    @Override
    public void getServer1Status(final String clave, final ServerStateCallback callback) {
        ComprobarServidor1 comprobarServidor1 = new ComprobarServidor1();
        comprobarServidor1.comprobarServidor = new ComprobarServidor1.comprobarServidor() {
            @Override
            public void comprobarServidor(Servidor servidor) {
                // The key passed in is handed back on both outcomes, so the caller can go on to
                // server 2 even when server 1 fails.
                if (servidor != null) {
                    callback.onServerStatus(servidor, clave);
                } else {
                    callback.onErrorServerStatus(clave);
                }
            }
        };
        comprobarServidor1.comprobar(clave);
    }

    @Override
    public void getServer2Status(String clave, final ServerStateCallback2 callback) {
        ComprobarServidor2 comprobarServidor2 = new ComprobarServidor2();
        comprobarServidor2.comprobarOtroEstado = new ComprobarServidor2.comprobarOtroEstado() {
            @Override
            public void comprobarOtroEstado(Servidor servidor) {
                // Unlike server 1's callback, neither outcome carries the key.
                if (servidor != null) {
                    callback.onServerStatus(servidor);
                } else {
                    callback.onErrorServerStatus();
                }
            }
        };
        comprobarServidor2.comprobar(clave);
    }

    @Override
    public void getPasosFromServer1(MapaFragmentCallback callback) {
        pasosListener(callback).getPasosAct();
    }

    @Override
    public void getPasosFromServer2(MapaFragmentCallback callback) {
        pasosListener(callback).getPasosActNew();
    }

    /**
     * Both paso requests share this wiring. Only the GetPasos method started differs: getPasosAct
     * for server 1 and getPasosActNew for server 2.
     */
    private GetPasos pasosListener(final MapaFragmentCallback callback) {
        GetPasos getPasos = new GetPasos();
        getPasos.pasosListener = new GetPasos.GetPasosListener() {
            @Override
            public void pasosListener(ArrayList<Paso> pasos) {
                // A null list counts as an error, while an empty list still goes to
                // onSuccessGetPasos.
                if (pasos != null) {
                    callback.onSuccessGetPasos(pasos);
                } else {
                    callback.onErrorGetPasos();
                }
            }
        };
        return getPasos;
    }
}
