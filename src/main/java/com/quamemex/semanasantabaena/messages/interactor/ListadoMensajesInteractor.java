/*
 * Fetches the message list asynchronously through the web service client and reports the result to
 * a callback supplied by the caller, either the list or a bare error signal.
 */
package com.quamemex.semanasantabaena.messages.interactor;

import com.quamemex.semanasantabaena.clasesbase.Mensaje;
import com.quamemex.semanasantabaena.webservice.SemanaSantaService1;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListadoMensajesInteractor implements ListadoMensajesInteractorInterface {

    @Override
    public void getMessages(final ListadoMensajesCallback callback) {

        // The request is built with an empty string argument, and enqueue runs it in the
        // background, so getMessages returns before either callback fires.
        Call<ArrayList<Mensaje>> call = SemanaSantaService1.getClient().getMessages("");
        call.enqueue(new Callback<ArrayList<Mensaje>>() {
            @Override
            public void onResponse(Call<ArrayList<Mensaje>> call, Response<ArrayList<Mensaje>> response) {

                // Only status 200 counts as success; any other code, including other 2xx codes, is
                // reported as an error with no detail.
                if (response.code() == 200) {

                    callback.onSuccessGetMessages(response.body());

                } else {

                    callback.onErrorGetMessages();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Mensaje>> call, Throwable t) {

                callback.onErrorGetMessages();

            }
        });

    }

}
