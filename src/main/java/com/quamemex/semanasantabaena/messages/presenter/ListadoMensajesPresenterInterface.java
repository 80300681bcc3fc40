/*
 * The single entry point the view uses to request the message list.
 */
package com.quamemex.semanasantabaena.messages.presenter;

public interface ListadoMensajesPresenterInterface {

    void getMessages();
}
