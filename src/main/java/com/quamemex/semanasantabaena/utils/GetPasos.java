/*
 * Fetches the current list of Paso items from either the first or the second web service and
 * passes it to one shared listener. Both methods send getPasosAct with argument 0 asynchronously
 * and treat the reply the same way: the listener gets the body on status 200, and null on any
 * other status or a transport failure. The listener field is read only when the reply arrives, so
 * a listener assigned after the call but before the reply still receives it.
 */
package com.quamemex.semanasantabaena.utils;

import android.util.Log;

import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService1;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPasos {

    public interface GetPasosListener {
        void pasosListener(ArrayList<Paso> pasos);
    }

    /**
     * Shared by both methods; if both run, the listener is called twice, in the order the replies
     * arrive rather than the order of the calls.
     */
    public GetPasosListener pasosListener;

    public void getPasosAct() {
        Log.d("GETPASOS", "INICIO");

        // Both methods send the same fixed argument 0 and differ only in the client, and the
        // listener gets no indication of which service answered.
        SemanaSantaService1.getClient().getPasosAct(0).enqueue(new Callback<ArrayList<Paso>>() {
            @Override
            public void onResponse(Call<ArrayList<Paso>> call, Response<ArrayList<Paso>> response) {
                if (response.code() == 200) {

                    if(pasosListener!=null){
                        pasosListener.pasosListener(response.body());
                    }
                } else {
                    if(pasosListener!=null){
                        pasosListener.pasosListener(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Paso>> call, Throwable t) {
                if(pasosListener!=null){
                    pasosListener.pasosListener(null);
                }
            }

        });

    }

    public void getPasosActNew() {
        Log.d("GETPASOS", "INICIO");

        SemanaSantaService2.getClient().getPasosAct(0).enqueue(new Callback<ArrayList<Paso>>() {
            @Override
            public void onResponse(Call<ArrayList<Paso>> call, Response<ArrayList<Paso>> response) {
                if (response.code() == 200) {

                    if(pasosListener!=null){
                        pasosListener.pasosListener(response.body());
                    }
                } else {
                    if(pasosListener!=null){
                        pasosListener.pasosListener(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Paso>> call, Throwable t) {
                if(pasosListener!=null){
                    pasosListener.pasosListener(null);
                }
            }

        });

    }

}
