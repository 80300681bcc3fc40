/*
 * Contract for loading messages, where results come back through the nested callback instead of
 * being returned.
 */
package com.quamemex.semanasantabaena.messages.interactor;

import com.quamemex.semanasantabaena.clasesbase.Mensaje;

import java.util.ArrayList;

public interface ListadoMensajesInteractorInterface {

    void getMessages(ListadoMensajesCallback callback);

    /**
     * Implemented by the presenter, which passes itself in as the callback.
     */
    interface ListadoMensajesCallback{

        void onSuccessGetMessages(ArrayList<Mensaje> messagesList);
        void onErrorGetMessages();

    }

}
