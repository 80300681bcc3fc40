/*
 * Declares the injection entry points: one activity and three fragments each pass themselves to an
 * inject method, which fills their injected fields from the single AppModule the component is
 * built with. Singleton bindings live once per component instance.
 */
package com.quamemex.semanasantabaena.Injection.components;

import com.quamemex.semanasantabaena.BaseActivity.BaseActivity;
import com.quamemex.semanasantabaena.Injection.modules.AppModule;
import com.quamemex.semanasantabaena.mapa.view.MapFragment;
import com.quamemex.semanasantabaena.messages.view.ListadoMensajesFragment;
import com.quamemex.semanasantabaena.procesiones.view.ProcesionesFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    void inject(BaseActivity baseActivity);
    void inject(MapFragment mapFragment);
    void inject(ListadoMensajesFragment listadoMensajesFragment);
    void inject(ProcesionesFragment procesionesFragment);
}
