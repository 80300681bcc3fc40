/*
 * Models one procession as read from JSON by Gson, whose @SerializedName keys map onto the public
 * fields, and lets it travel between Android components as a Parcelable or through Java
 * serialization. Each date method splits the departure timestamp fechaHoraSalida, text shaped
 * "yyyy-MM-dd HH:mm...", on the space, dashes and colons anew, so none of them caches a result.
 * The departure point punto_salida is "latitude,longitude" text read by the coordinate getters,
 * while getPosition uses the separate latitudSalida and longitudSalida fields. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.quamemex.semanasantabaena.clasesbase;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class Procesion implements Serializable, Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("nombre")
    public String nombre;
    @SerializedName("punto_salida")
    public String punto_salida;
    @SerializedName("fecha_hora_salida")
    public String fechaHoraSalida;
    @SerializedName("orden_procesional")
    public String ordenProcesional;
    @SerializedName("cofradia")
    public String cofradia;
    @SerializedName("ruta_cod")
    public String rutaCod;
    @SerializedName("num_hermanos")
    public String numHermanos;
    @SerializedName("fundacion")
    public String fundacion;
    @SerializedName("hermano_mayor")
    public String hermanoMayor;
    @SerializedName("historia")
    public String historia;
    @SerializedName("imagineria")
    public String imagineria;
    /**
     * The JSON key recorrido lands in ruta, which getRuta and the parcel use.
     */
    @SerializedName("recorrido")
    public String ruta;


    private String salida;        /*  TEXTO */

    /**
     * No constructor argument sets these; only their setters and the Parcel constructor assign
     * them, and getPosition reads them.
     */
    public double latitudSalida, longitudSalida; /* DOUBLE */

    /**
     * Carried through the parcel. getFecha returns fecha as stored, but getHora ignores the hora
     * field and rebuilds the time from fechaHoraSalida.
     */
    public String fecha;
    public String hora;

    private static final long serialVersionUID = 1L;

    /**
     * Leaves latitudSalida and longitudSalida at 0.0 and fecha and hora null; the recorrido
     * argument goes into ruta.
     */
    public Procesion(int id, String nombre, String punto_salida, String fecha_hora_salida, String orden_procesional, String cofradia, String ruta_cod,
                     String num_hermanos, String fundacion, String hermano_mayor, String historia, String imagineria, String recorrido, String salida) {
        this.id = id;
        this.nombre = nombre;
        this.punto_salida = punto_salida;
        this.fechaHoraSalida = fecha_hora_salida;
        this.ordenProcesional = orden_procesional;
        this.cofradia=cofradia;
        this.rutaCod = ruta_cod;
        this.numHermanos = num_hermanos;
        this.fundacion = fundacion;
        this.hermanoMayor = hermano_mayor;
        this.historia = historia;
        this.imagineria = imagineria;
        this.ruta = recorrido;
        this.salida = salida;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPunto_salida() {
        return punto_salida;
    }

    public void setPunto_salida(String punto_salida) {
        this.punto_salida = punto_salida;
    }



    /**
     * Parses the text before the first comma of punto_salida, so "1.5,-2.25" gives 1.5; a null
     * punto_salida throws NullPointerException.
     */
    public double getLatitudSalida() {
        String punto_salida = getPunto_salida();
        String[] separated = punto_salida.split(",");
        return Double.parseDouble(separated[0]);
    }

    public void setLatitudSalida(double latitudSalida) {
        this.latitudSalida = latitudSalida;
    }

    /**
     * Index 1 is the text after the first comma; without a comma this throws
     * ArrayIndexOutOfBoundsException.
     */
    public double getLongitudSalida() {
        String punto_salida = getPunto_salida();
        String[] separated = punto_salida.split(",");
        return Double.parseDouble(separated[1]);
    }

    public void setLongitudSalida(double longitudSalida) {
        this.longitudSalida = longitudSalida;
    }


    public String getFechaHoraSalida() {
        return fechaHoraSalida;
    }

    public void setFechaHoraSalida(String fecha_hora_salida) {
        this.fechaHoraSalida = fecha_hora_salida;
    }

    public String getFecha() {


        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Keeps only hours and minutes, so "yyyy-MM-dd 18:30:00" gives "18:30". fechaHoraSalida needs
     * a space and a colon, otherwise the indexing throws.
     */
    public String getHora() {

        String cadena = fechaHoraSalida;
        String separador = " ";
        String[] partes = cadena.split(separador);
        String hora = partes[1];
        String separador2 = ":";
        String[] partes2 = hora.split(separador2);

        String horaFormateada = partes2[0] + ":" + partes2[1];

        return horaFormateada;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getOrdenProcesional() {
        return ordenProcesional;
    }

    public void setOrdenProcesional(String orden_procesional) {
        this.ordenProcesional = orden_procesional;
    }

    public String getCofradia() {
        return cofradia;
    }

    public void setCofradia(String cofradia) {
        this.cofradia = cofradia;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getImagineria() {
        return imagineria;
    }

    public void setImagineria(String imagineria) {
        this.imagineria = imagineria;
    }

    public String getHistoria() {
        return historia;
    }

    public void setHistoria(String historia) {
        this.historia = historia;
    }

    public String getHermanoMayor() {
        return hermanoMayor;
    }

    public void setHermanoMayor(String hermanoMayor) {
        this.hermanoMayor = hermanoMayor;
    }

    public String getRutaCod() {
        return rutaCod;
    }

    public void setRutaCod(String rutaCod) {
        this.rutaCod = rutaCod;
    }

    public String getFundacion() {
        return fundacion;
    }

    public void setFundacion(String fundacion) {
        this.fundacion = fundacion;
    }

    public String getNumHermanos() {
        return numHermanos;
    }

    public void setNumHermanos(String numHermanos) {
        this.numHermanos = numHermanos;
    }

    /**
     * The text form is only the name, so anything that prints the object shows nombre.
     */
    @Override
    public String toString() {
        return nombre;
    }

    // Get Location
    public Location getPosition() {

        // The provider name is a fixed label. The coordinates come from the fields, not from
        // punto_salida, and stay 0.0 unless a setter or the parcel filled them.
        Location posicion = new Location("Punto");
        posicion.setLatitude(latitudSalida);
        posicion.setLongitude(longitudSalida);

        return posicion;

    }

    public String getSalida() {
        return salida;
    }



    public void setSalida(String salida) {
        this.salida = salida;
    }


    /**
     * Uses the same parse as Mensaje.fecha(), in the device zone with the month minus one for
     * Calendar. Seconds and milliseconds are not reset here, so they keep the values from the
     * moment getInstance was called.
     */
    public Calendar fecha() {

        // El formato es YYYY-MM-DD
        String completeDate = getFechaHoraSalida();
        String[] separated = completeDate.split(" ");
        String fecha = separated[0];
        String[] dateElements = fecha.split("-");
        String hora = separated[1];
        String[] timeElements = hora.split(":");

        Calendar c = Calendar.getInstance();

        c.set(Integer.parseInt(dateElements[0]), (Integer.parseInt(dateElements[1]))-1, Integer.parseInt(dateElements[2]), Integer.parseInt(timeElements[0]),Integer.parseInt(timeElements[1]));


        return c;

    }


    /**
     * Day and month are zero-padded by %02d and the year is not, so day 7 of month 4 gives
     * "07-04-" followed by the year.
     */
    public String fechaSpanish() {
        Calendar c = fecha();

        return String.format(Locale.getDefault(), "%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), (c.get(Calendar.MONTH) + 1), c.get(Calendar.YEAR));
    }


    /**
     * Returns the day field as written, keeping a leading zero; the month is parsed as well, so a
     * non-numeric month throws NumberFormatException.
     */
    public String mostrarFecha() {
        String fecha = getFechaHoraSalida();
        String separador = " ";
        String[] partes = fecha.split(separador);

        String fechaEspQuiebre = partes[0];
        String separador2 = "-";
        String[] partes2 = fechaEspQuiebre.split(separador2);
        int mes = Integer.parseInt(partes2[1]);
        String dia = partes2[2];

        return dia;
    }



    /**
     * Returns the text before the first space, or the whole string if it has no space.
     */
    public String getFechaCompleta() {

        // El formato es YYYY-MM-DD

        String fecha = getFechaHoraSalida();
        String separador = " ";
        String[] partes = fecha.split(separador);

        String fechaEspQuiebre = partes[0];


        return fechaEspQuiebre;
    }


    /**
     * Maps the month number of fechaHoraSalida to its Spanish name, or null outside 1 to 12.
     */
    public String getMes(){

        String fecha = getFechaHoraSalida();
        String separador = " ";
        String[] partes = fecha.split(separador);

        String fechaEspQuiebre = partes[0];
        String separador2 = "-";
        String[] partes2 = fechaEspQuiebre.split(separador2);
        int mes = Integer.parseInt(partes2[1]);


        String ms;
        switch (mes) {

            case 1: {
                ms = "Enero";
                break;
            }
            case 2: {
                ms = "Febrero";
                break;
            }
            case 3: {
                ms = "Marzo";
                break;
            }
            case 4: {
                ms = "Abril";
                break;
            }
            case 5: {
                ms = "Mayo";
                break;
            }
            case 6: {
                ms = "Junio";
                break;
            }
            case 7: {
                ms = "Julio";
                break;
            }
            case 8: {
                ms = "Agosto";
                break;
            }
            case 9: {
                ms = "Septiembre";
                break;
            }
            case 10: {
                ms = "Octubre";
                break;
            }
            case 11: {
                ms = "Noviembre";
                break;
            }
            case 12: {
                ms = "Diciembre";
                break;
            }
            default: {
                ms = null;
                break;
            }
        }

        return ms;

    }


    /**
     * Builds "dd Mes HH:mm" from the raw fields plus getMes(), which parses the same string again:
     * "yyyy-04-07 18:30:00" gives "07 Abril 18:30".
     */
    public String formattedDate() {
        String fechaYamedio = getFechaHoraSalida();

        String[] seperated = fechaYamedio.split(" ");
        String fecha = seperated[0];

        String[] dateElements = fecha.split("-");
        String hora = seperated[1];

        String[] timeElements = hora.split(":");


        String result = dateElements[2] + " " + getMes() + " " + timeElements[0] + ":" + timeElements[1];


        return result;

    }


    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Procesion> CREATOR = new Parcelable.Creator<Procesion>() {
        @Override
        public Procesion createFromParcel(Parcel parcel) {
            return new Procesion(parcel);
        }

        @Override
        public Procesion[] newArray(int i) {
            return new Procesion[i];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the parcel's layout, and the Parcel constructor reads in
        // exactly this order, so adding or moving a field means changing both methods.
        parcel.writeInt(id);
        parcel.writeString(nombre);
        parcel.writeString(punto_salida);
        parcel.writeDouble(latitudSalida);
        parcel.writeDouble(longitudSalida);
        parcel.writeString(fechaHoraSalida);
        parcel.writeString(fecha);
        parcel.writeString(hora);
        parcel.writeString(ordenProcesional);
        parcel.writeString(cofradia);
        parcel.writeString(ruta);
        parcel.writeString(imagineria);
        parcel.writeString(historia);
        parcel.writeString(hermanoMayor);
        parcel.writeString(fundacion);
        parcel.writeString(numHermanos);
        parcel.writeString(rutaCod);
        parcel.writeString(salida);


    }

    /**
     * Each read must match the corresponding write; one mismatch shifts every later value into the
     * wrong field.
     */
    protected Procesion(Parcel in) {
        id = in.readInt();
        nombre = in.readString();
        punto_salida = in.readString();
        latitudSalida = in.readDouble();
        longitudSalida = in.readDouble();
        fechaHoraSalida = in.readString();
        fecha = in.readString();
        hora = in.readString();
        ordenProcesional = in.readString();
        cofradia = in.readString();
        ruta = in.readString();
        imagineria = in.readString();
        historia = in.readString();
        hermanoMayor = in.readString();
        fundacion = in.readString();
        numHermanos = in.readString();
        rutaCod = in.readString();
        salida = in.readString();

    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID, so the two must be changed
     * together.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
