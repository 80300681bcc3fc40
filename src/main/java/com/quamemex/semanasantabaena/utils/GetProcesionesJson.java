/*
 * Reads the bundled procesiones.json asset, turns each array element into a Procesion and hands
 * the list to an optional listener, all synchronously on the caller's thread. getJson has to run
 * first because it stores the Context that loadJSONFromAsset uses to open the asset.
 */
package com.quamemex.semanasantabaena.utils;

import android.content.Context;
import android.util.Log;

import com.quamemex.semanasantabaena.clasesbase.Procesion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProcesionesJson {

    Context context;
    ArrayList<Procesion> procesionArrayList;

    public void getJson(Context context) {
        this.context = context;

        JSONArray jsonArray = null;

        try {
            // A JSONException, such as a missing key in element 3, ends the loop. The listener
            // then gets the elements parsed before it (here 0 to 2), or null if the text is not a
            // JSON array and no earlier call built a list.
            jsonArray = new JSONArray(loadJSONFromAsset());
            // Extract data from json and store into ArrayList as class objects

            procesionArrayList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_data = jsonArray.getJSONObject(i);
                Log.d("ID-->", json_data.getString("id"));

                String id = json_data.getString("id");
                String nombre = json_data.getString("nombre");
                String historia = json_data.getString("historia");
                String ordenProcesional = json_data.getString("orden_procesional");
                String recorrido = json_data.getString("recorrido");
                String fechaHoraSalida = json_data.getString("fecha_hora_salida");
                String cofradia = json_data.getString("cofradia");
                String fundacion = json_data.getString("fundacion");
                String hermanoMayor = json_data.getString("hermano_mayor");
                String numHermanos = json_data.getString("num_hermanos");
                String rutaCod = json_data.getString("ruta_cod_new");
                String latitudSalida = json_data.getString("latitud_salida");
                String longitudSalida = json_data.getString("longitud_salida");
                String imagineria = json_data.getString("imagineria");
                String salida = json_data.getString("salida");

                // The two strings are joined as they appear in the JSON, e.g. "37.6" and "-4.3"
                // give "37.6,-4.3".
                String gps = latitudSalida+","+longitudSalida;

                // Integer.parseInt on id throws NumberFormatException, which is not a
                // JSONException and so is not caught by this try.
                Procesion proc = new Procesion(
                        Integer.parseInt(id), nombre,
                        gps, fechaHoraSalida,
                        ordenProcesional, cofradia,
                        rutaCod, numHermanos,
                        fundacion, hermanoMayor,
                        historia, imagineria,
                        recorrido, salida);


                procesionArrayList.add(proc);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (procesionesListener != null) {
            procesionesListener.procesionesListener(procesionArrayList);
        }

    }

    /**
     * Returns the asset text decoded as UTF-8, or null if opening or reading fails; it needs the
     * context that getJson stored.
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

    public interface GetProcesionesListener {
        void procesionesListener(ArrayList<Procesion> procesiones);
    }

    public GetProcesionesListener procesionesListener;
}
