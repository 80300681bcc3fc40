/*
 * Asks the first web service for the server record matching a key, and hands the outcome
 * asynchronously to an optional callback. A 200 reply passes its body through. Any other status,
 * or a network failure, passes null, so the callback cannot tell these failures apart.
 */
package com.quamemex.semanasantabaena.utils;

import com.quamemex.semanasantabaena.clasesbase.Servidor;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComprobarServidor1 {

    public interface comprobarServidor {
        public void comprobarServidor(Servidor servidor);
    }

    public comprobarServidor comprobarServidor;

    public void comprobar(String clave) {
        SemanaSantaService1.getClient().datosServidor(clave).enqueue(new Callback<Servidor>() {

            @Override
            public void onResponse(Call<Servidor> call, final Response<Servidor> response) {

                // Only exactly 200 counts as success; other 2xx codes such as 204 also report
                // null.
                if (response.code() == 200) {
                    if (comprobarServidor!=null){
                        comprobarServidor.comprobarServidor(response.body());
                    }
                } else {
                    if (comprobarServidor!=null){
                        comprobarServidor.comprobarServidor(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<Servidor> call, Throwable t) {
                if (comprobarServidor!=null){
                    comprobarServidor.comprobarServidor(null);
                }
            }

        });
    }
}
