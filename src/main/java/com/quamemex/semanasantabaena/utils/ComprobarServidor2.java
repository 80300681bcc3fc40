/*
 * Sends the same server-record request for a key through the second web service's client and hands
 * the result asynchronously to an optional callback. A 200 reply passes the body on, while any
 * other status or a failed call passes null.
 */
package com.quamemex.semanasantabaena.utils;

import com.quamemex.semanasantabaena.clasesbase.Servidor;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComprobarServidor2 {


    public interface comprobarOtroEstado {
        public void comprobarOtroEstado(Servidor servidor);

    }
    /**
     * Read when the response arrives, not when comprobar is called; if it is still null at that
     * point, the result is dropped.
     */
    public comprobarOtroEstado comprobarOtroEstado;

    public void comprobar(String clave) {
        SemanaSantaService2.getClient().datosServidor(clave).enqueue(new Callback<Servidor>() {

            @Override
            public void onResponse(Call<Servidor> call, final Response<Servidor> response) {

                if (response.code() == 200) {
                    if (comprobarOtroEstado!=null){
                        comprobarOtroEstado.comprobarOtroEstado(response.body());
                    }
                } else {
                    if (comprobarOtroEstado!=null){
                        comprobarOtroEstado.comprobarOtroEstado(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<Servidor> call, Throwable t) {
                if (comprobarOtroEstado!=null){
                    comprobarOtroEstado.comprobarOtroEstado(null);
                }
            }

        });
    }
}
