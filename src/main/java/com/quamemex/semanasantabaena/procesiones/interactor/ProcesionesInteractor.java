/*
 * Reads the bundled procesiones.json asset as a JSON array, turns each object into a Procesion and
 * hands the whole list to the callback in one onSuccess call. When the text can't be parsed or a
 * key is missing, it calls onError instead. getProcesiones stores the context first because
 * loadJSONFromAsset reads that field, so the loader only works after getProcesiones has set it.
 * All work runs on the calling thread.
 */
package com.quamemex.semanasantabaena.procesiones.interactor;

import android.content.Context;
import android.util.Log;

import com.quamemex.semanasantabaena.clasesbase.Procesion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcesionesInteractor implements ProcesionesInteractorInterface {

    /**
     * Set by getProcesiones and read by loadJSONFromAsset; null until the first getProcesiones
     * call.
     */
    private Context context;
    private List<Procesion> procesionArrayList;

    @Override
    public void getProcesiones(Context context, ProcesionesInteractorCallback callback) {
        this.context =  context;
        try {
            JSONArray obj = new JSONArray(loadJSONFromAsset());
            // A fresh list on every call, so a second load never appends to the first.
            procesionArrayList = new ArrayList<>();

            for (int i = 0; i < obj.length(); i++) {
                JSONObject procesionObj = obj.getJSONObject(i);
                Log.d("ID-->", procesionObj.getString("id"));
                // Every key read below is required: getString throws JSONException when one is
                // absent, which ends the loop and reports onError with no partial list.
                String id = procesionObj.getString("id");
                String nombre = procesionObj.getString("nombre");
                String historia = procesionObj.getString("historia");
                String ordenProcesional = procesionObj.getString("orden_procesional");
                String recorrido = procesionObj.getString("recorrido");
                String fecha_hora_salida = procesionObj.getString("fecha_hora_salida");
                String cofradia = procesionObj.getString("cofradia");
                String fundacion = procesionObj.getString("fundacion");
                String hermano_mayor = procesionObj.getString("hermano_mayor");
                String num_hermanos = procesionObj.getString("num_hermanos");
                String ruta_cod_new = procesionObj.getString("ruta_cod_new");
                String latitud_salida = procesionObj.getString("latitud_salida");
                String longitud_salida = procesionObj.getString("longitud_salida");
                String imagineria = procesionObj.getString("imagineria");
                String salida = procesionObj.getString("salida");

                // Joins the two strings with a comma, e.g. "1.5" and "-2.0" become "1.5,-2.0".
                String coordenadas = latitud_salida + "," + longitud_salida;

                // parseInt throws NumberFormatException for an id that isn't a plain integer; that
                // exception is not caught here, so neither callback is called.
                Procesion procesion = new Procesion(Integer.parseInt(id), nombre, coordenadas, fecha_hora_salida, ordenProcesional,
                        cofradia, ruta_cod_new, num_hermanos, fundacion, hermano_mayor,
                        historia, imagineria, recorrido, salida);

                procesionArrayList.add(procesion);

            }

            callback.onSuccess(procesionArrayList);

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * Reads the whole asset into a UTF-8 string, with the buffer sized from available(), and
     * returns null when opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("procesiones.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }
}
