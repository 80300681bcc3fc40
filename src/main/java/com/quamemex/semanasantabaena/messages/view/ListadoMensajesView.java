/*
 * Callbacks the presenter uses to give the fragment either the loaded messages or an error.
 */
package com.quamemex.semanasantabaena.messages.view;

import com.quamemex.semanasantabaena.clasesbase.Mensaje;

import java.util.ArrayList;

public interface ListadoMensajesView {
    void setMessages(ArrayList<Mensaje> messagesList);
    void showErrorMessage();
}
