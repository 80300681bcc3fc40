package com.quamemex.semanasantabaena.clasesbase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Forecast of one procession (or one hour of the map's strip): the hour it is for, the SVG asset
 * of its icon and the temperature in whole degrees. Parcelable because the lists travel in
 * fragment arguments.
 */
public class Weather implements Parcelable {

    public String hora;
    public String icono;
    public int temperatura;

    public Weather() {
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public void setTemperatura(int temperatura) {
        this.temperatura = temperatura;
    }

    /**
     * The temperature as shown on screen, e.g. 17 gives "17º".
     */
    public String getStringTemperatura() {
        return temperatura + "º";
    }

    public static final Parcelable.Creator<Weather> CREATOR = new Parcelable.Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel parcel) {
            return new Weather(parcel);
        }

        @Override
        public Weather[] newArray(int i) {
            return new Weather[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the reads in Weather(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(hora);
        parcel.writeString(icono);
        parcel.writeInt(temperatura);
    }

    protected Weather(Parcel in) {
        hora = in.readString();
        icono = in.readString();
        temperatura = in.readInt();
    }
}
