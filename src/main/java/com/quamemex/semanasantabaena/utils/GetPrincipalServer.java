/*
 * Queries the status records of both servers with the same key and, once both have replied,
 * reports their principal values as a two-item list. Each callback marks its server as answered
 * and keeps a copy of any non-null record, and verServidores acts only after both flags are set.
 * Values from successful replies are written to SharedPreferences. A server that fails this time
 * therefore falls back to its last saved value, or to -1 if none was ever saved.
 */
package com.quamemex.semanasantabaena.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quamemex.semanasantabaena.clasesbase.Servidor;

import java.util.ArrayList;

public class GetPrincipalServer implements ComprobarServidor1.comprobarServidor, ComprobarServidor2.comprobarOtroEstado {

    private String clave = "YOUR_SERVER_KEY";
    private Servidor s1, s2;
    /**
     * The flags are set but never cleared, so each instance serves only one query round.
     */
    private boolean isserver1 = false, isserver2 = false;
    private final String PREFERENCE = "servidores";
    private SharedPreferences sp;

    // Queries both servers; the result is reported once both have answered
    public void getPrincipalServer(Context context) {
        sp = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);

        ComprobarServidor2 comprobarServidor2 = new ComprobarServidor2();
        comprobarServidor2.comprobarOtroEstado = this;
        comprobarServidor2.comprobar(clave);

        ComprobarServidor1 comprobarServidor1 = new ComprobarServidor1();
        comprobarServidor1.comprobarServidor = this;
        comprobarServidor1.comprobar(clave);

    }

    @Override
    public void comprobarOtroEstado(Servidor servidor) {
        isserver2 = true;

        if (servidor != null) {
            s2 = new Servidor(servidor.getFecha(), servidor.getNombre(), servidor.getPrincipal());
        }
        verServidores();
    }

    @Override
    public void comprobarServidor(Servidor servidor) {
        isserver1 = true;

        if (servidor != null) {
            s1 = new Servidor(servidor.getFecha(), servidor.getNombre(), servidor.getPrincipal());
        }

        verServidores();
    }

    public void verServidores() {

        Log.d("SERVER", "s1->"+s1);
        Log.d("SERVER", "s2->"+s2);

        if (isserver1 && isserver2) {

            if (s1 != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("S1", s1.getPrincipal());
                editor.commit();
            }

            if (s2 != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("S2", s2.getPrincipal());
                editor.commit();
            }


            // Example: server 1 replies with principal 1 while server 2 fails and has no saved
            // value, which gives the list [1, -1]; index 0 always holds server 1.
            int peso1 = sp.getInt("S1", -1);
            int peso2 = sp.getInt("S2", -1);

            Log.d("SERVER", "PESO 1:"+peso1);
            Log.d("SERVER", "PESO 2:"+peso2);

            ArrayList<Integer> lista = new ArrayList<>();
            lista.add(0, peso1);
            lista.add(1, peso2);

            if (servidorListener != null) {
                servidorListener.serverLis(lista);
            }
        }
    }

    public interface GetServidorListener {
        void serverLis(ArrayList<Integer> net);
    }

    public GetServidorListener servidorListener;
}
