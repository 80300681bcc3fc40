/*
 * Contract between presenter and interactor: getProcesiones loads the processions using a context
 * and answers through the callback with either the list or onError.
 */
package com.quamemex.semanasantabaena.procesiones.interactor;

import android.content.Context;

import com.quamemex.semanasantabaena.clasesbase.Procesion;

import java.util.List;

public interface ProcesionesInteractorInterface {

    interface ProcesionesInteractorCallback{
        void onSuccess(List<Procesion> procesionArrayList);
        void onError();
    }

    void getProcesiones(Context context, ProcesionesInteractorCallback callback);
}
