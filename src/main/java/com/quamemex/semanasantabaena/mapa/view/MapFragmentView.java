/*
 * Calls the presenter makes on the map screen: pasos to draw, the server check and statuses, and
 * the visibility of the no-pasos panel and the map-type button.
 */
package com.quamemex.semanasantabaena.mapa.view;

import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Servidor;

import java.util.List;

public interface MapFragmentView {

    void setPasos(List<Paso> listPasos);

    void checkServers();

    void showRelativePasos(boolean show);

    void showMapaChange(boolean show);

    void setServidorStatus(Servidor servidorStatus);

    void setServidor2Status(Servidor servidor2Status);
}
