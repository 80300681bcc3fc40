/*
 * Connects the view to the interactor. getMessages starts a load with this presenter as the
 * callback, and the callback methods pass the list or the error straight on to the view. No state
 * is kept beyond the two collaborators given at construction.
 */
package com.quamemex.semanasantabaena.messages.presenter;

import com.quamemex.semanasantabaena.clasesbase.Mensaje;
import com.quamemex.semanasantabaena.messages.interactor.ListadoMensajesInteractorInterface;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesView;

import java.util.ArrayList;

public class ListadoMensajesPresenter implements ListadoMensajesPresenterInterface, ListadoMensajesInteractorInterface.ListadoMensajesCallback {

    private final ListadoMensajesInteractorInterface interactor;
    private final ListadoMensajesView view;

    public ListadoMensajesPresenter(ListadoMensajesInteractorInterface interactor, ListadoMensajesView view) {
        this.interactor = interactor;
        this.view = view;
    }

    @Override
    public void onSuccessGetMessages(ArrayList<Mensaje> messagesList) {
        view.setMessages(messagesList);
    }

    @Override
    public void onErrorGetMessages() {
        view.showErrorMessage();
    }

    @Override
    public void getMessages() {
        // Passing this means the results come back to onSuccessGetMessages or onErrorGetMessages
        // above.
        interactor.getMessages(this);
    }
}
