package com.quamemex.semanasantabaena.webservice;

import com.quamemex.semanasantabaena.clasesbase.Mensaje;
import com.quamemex.semanasantabaena.clasesbase.Paso;
import com.quamemex.semanasantabaena.clasesbase.Respuesta;
import com.quamemex.semanasantabaena.clasesbase.Servidor;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The calls that both backend servers answer.
 */
public interface SemanaSantaApi {

    /**
     * Registers the device's push token. id is the device id the server gave before, or "-1".
     */
    @FormUrlEncoded
    @POST("saveandroidkey")
    Call<Respuesta> saveandroidkey(@Field("id") String id, @Field("token") String token);

    /**
     * Messages from the date desde on ("" for all), newest first.
     */
    @GET("mensajes")
    Call<ArrayList<Mensaje>> getMessages(@Query("desde") String desde);

    @GET("servidor")
    Call<Servidor> datosServidor(@Query("clave") String clave);

    /**
     * Pasos on the street of one procession, or of all of them for 0.
     */
    @GET("pasos")
    Call<ArrayList<Paso>> getPasosAct(@Query("id_procesion") int idProcesion);
}
