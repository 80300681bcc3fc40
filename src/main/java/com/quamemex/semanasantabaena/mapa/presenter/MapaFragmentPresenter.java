/*
 * Connects the map fragment to an interactor that talks to two servers. checkServers starts a
 * chain: server 1's status, or its failure, leads to a request for server 2's. Each status
 * received goes to the view, which then asks for pasos from the server it prefers, and those pasos
 * return through onSuccessGetPasos. The presenter also fills the hourly weather strip, loads pasos
 * into the map's cluster manager and draws a procession's route.
 */
package com.quamemex.semanasantabaena.mapa.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.quamemex.semanasantabaena.BaenaApplication;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Procesion;
import com.quamemex.semanasantabaena.clasesbase.Servidor;
import com.quamemex.semanasantabaena.mapa.HourilyWeatherAdapter;
import com.quamemex.semanasantabaena.mapa.HourlyWeatherTask;
import com.quamemex.semanasantabaena.mapa.interactor.MapaFragmentInteractorInterface;
import com.quamemex.semanasantabaena.mapa.view.MapFragmentView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.lucasr.twowayview.TwoWayView;

public class MapaFragmentPresenter  implements MapaFragmentPresenterInterface,MapaFragmentInteractorInterface.ServerStateCallback2,MapaFragmentInteractorInterface.ServerStateCallback,MapaFragmentInteractorInterface.MapaFragmentCallback
{
    private MapFragmentView view;
    private MapaFragmentInteractorInterface interactor;

    public MapaFragmentPresenter(MapaFragmentInteractorInterface interactor,MapFragmentView view)
    {
        this.interactor = interactor;
        this.view = view;
    }


    @Override
    public void getWeather(final Activity activity, TwoWayView lvItems) {

        // When weathersMapa on the application object already has entries, they are shown through
        // a fresh adapter. Only when it is empty is HourlyWeatherTask started, with a window from
        // this hour now to the same hour tomorrow.
        if(((BaenaApplication) activity.getApplicationContext()).weathersMapa.size()==0)
        {
            ((BaenaApplication) activity.getApplicationContext()).weathersMapa = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, hence +1; minutes and seconds are fixed to zero, so
            // at 9:41 the time part is T09:00:00.
            String fecha1 = String.format(Locale.getDefault(), "%d-%02d-%02dT%02d:00:00", c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY));
            Log.d("FECHA", "FECHA1:"+fecha1);
            // Cloned so that c stays unchanged; add rolls over month and year ends.
            Calendar manana = (Calendar) c.clone();
            manana.add(Calendar.DATE, 1);
            String fecha2 = String.format(Locale.getDefault(), "%d-%02d-%02dT%02d:00:00", manana.get(Calendar.YEAR), manana.get(Calendar.MONTH)+1, manana.get(Calendar.DATE), manana.get(Calendar.HOUR_OF_DAY ));
            Log.d("FECHA", "FECHA2:"+fecha2);

            new HourlyWeatherTask(activity,lvItems).execute(fecha1,fecha2);
        }
        else
        {
            HourilyWeatherAdapter adapter = new HourilyWeatherAdapter(activity);
            lvItems.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkServers(String clave) {
        interactor.getServer1Status(clave,this);
    }

    @Override
    public void getPasosS1() {
        interactor.getPasosFromServer1(this);
    }

    @Override
    public void getPasosS2() {
        interactor.getPasosFromServer2(this);
    }

    @Override
    public void onErrorServerStatus() {

    }

    /**
     * Server 1 failed, yet server 2 is still asked, so the view can fall back to it.
     */
    @Override
    public void onErrorServerStatus(String clave) {
        interactor.getServer2Status(clave,this);
    }

    @Override
    public void onErrorGetPasos() {

    }

    @Override
    public void onServerStatus(Servidor servidor2) {
        view.setServidor2Status(servidor2);
    }


    /**
     * Server 1's status reaches the view before server 2 is asked, so both can be compared when
     * server 2 answers.
     */
    @Override
    public void onServerStatus(Servidor servidor, String clave) {
        view.setServidorStatus(servidor);
        interactor.getServer2Status(clave,this);
    }

    @Override
    public void onSuccessGetPasos(ArrayList<Paso> pasos) {
        view.setPasos(pasos);
    }

    /**
     * clusterManager is null until the map is ready; in that case images are still set on the
     * pasos but no markers are added.
     */
    public void showMarkersInMap(FragmentActivity activity,ClusterManager<Paso> clusterManager,ArrayList<Paso> listPasos, Polyline rutaActual) {
        if(clusterManager!=null)
            clusterManager.clearItems();

        if(listPasos.size()!=0) {
            for (Paso paso : listPasos) {
                // getIdentifier returns 0 when no drawable has that name: a paso with code 7 looks
                // up paso_7 and falls back to the generic image if it is absent.
                int id=activity.getResources().getIdentifier("paso_"+paso.getCodigo(), "drawable", activity.getPackageName());
                if(id==0)
                    id=R.drawable.generica;
                paso.setImagen(id);
                if(clusterManager!=null)
                    clusterManager.addItem(paso);
            }
        }else{
            view.showRelativePasos(true);
        }
        view.showMapaChange(true);

        if(clusterManager!=null) {
            clusterManager.cluster();
            Log.d("UPDATE", "CLUSTER pasos...");
        }

        // With no pasos left, the selected route polyline is removed too.
        if(listPasos.size()==0)
        {
            view.showRelativePasos(true);
            if(rutaActual!=null)
            rutaActual.remove();
        }else
            view.showRelativePasos(false);

    }

    /**
     * Draws, in the default style, the route of each procession whose id matches the first paso of
     * the clicked cluster. The polyline is not kept, so the fragment's route toggle does not
     * remove it.
     */
    public void onClusterInfoWindowClick(Cluster<Paso> paso, GoogleMap map, List<Procesion> procesionList) {
        Paso paso1 = paso.getItems().iterator().next();

        for (Procesion procesion: procesionList) {
            if(procesion.getId()==paso1.getId_procesion()){
                map.addPolyline(new PolylineOptions()
                        .addAll(PolyUtil.decode(procesion.getRutaCod())));
            }
        }
    }
}
