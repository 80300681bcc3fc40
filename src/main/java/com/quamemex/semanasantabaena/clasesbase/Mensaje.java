/*
 * Holds a message tied to a procession, with its timestamp kept as text shaped "yyyy-MM-dd
 * HH:mm...". fecha() and getMes() each parse that text by splitting on the space, then on the
 * dashes and colons. fecha() turns it into a Calendar in the device zone. getMes() compares its
 * day with today in the Europe/Madrid zone and returns "Hoy", "Ayer" or a spelled-out Spanish
 * date. Both methods read only fecha, so the other fields may stay unset, as the two-argument
 * constructor leaves them.
 */
package com.quamemex.semanasantabaena.clasesbase;

import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

public class Mensaje {

    private int id;
    private String texto;  /*   TEXTO */
    /**
     * Must hold a date and a time separated by one space, with date parts joined by dashes and
     * time parts by colons; fecha() and getMes() both index into that layout.
     */
    private String fecha;  /*   DATATIME */
    private int id_procesion;
    private String icono;
    private String nombre_procesion;


    public Mensaje(int id, String texto, String fecha, int id_procesion, String icono, String nombre_procesion) {
        this.id = id;
        this.texto = texto;
        this.fecha = fecha;
        this.id_procesion =id_procesion;
        this.icono =icono;
        this.nombre_procesion =nombre_procesion;
    }


    /**
     * Leaves texto, icono and nombre_procesion null and id_procesion 0, which is enough for
     * fecha() and getMes() because they read only fecha.
     */
    public Mensaje(int id, String fecha) {
        this.id = id;
        this.fecha = fecha;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getId_procesion() {
        return id_procesion;
    }

    public void setId_procesion(int id_procesion) {
        this.id_procesion = id_procesion;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public String getNombre_procesion() {
        return nombre_procesion;
    }

    public void setNombre_procesion(String nombre_procesion) {
        this.nombre_procesion = nombre_procesion;
    }

    /**
     * Builds a Calendar from the date, hour and minute of fecha. A fecha without a space throws
     * ArrayIndexOutOfBoundsException at separated[1].
     */
    public Calendar fecha() {
        String completeDate = getFecha();
        String[] separated = completeDate.split(" ");
        String fecha = separated[0];
        String[] dateElements = fecha.split("-");
        String hora = separated[1];
        String[] timeElements = hora.split(":");

        //year-month-day
        Calendar c = Calendar.getInstance();


        /* OJO CON FECHAS -Hora y milisegundos */
        c.set(Integer.parseInt(dateElements[0]), (Integer.parseInt(dateElements[1]))-1, Integer.parseInt(dateElements[2]), Integer.parseInt(timeElements[0]),Integer.parseInt(timeElements[1]));
        // Calendar months count from zero, hence the -1 in the set call above; that call does not
        // touch the seconds, and only the milliseconds are cleared here.
        c.set(Calendar.MILLISECOND, 0);
        return c;

    }

    /**
     * Labels the message's day relative to today, using resta, today's midnight minus the message
     * day's midnight. Zero gives "Hoy", a difference that rounds to one day gives "Ayer", and
     * anything else gives the long form, including any future day, whose resta is negative.
     */
    public String getMes() {

        String fFinal = null;

        Calendar fechaActual = Calendar.getInstance(TimeZone.getTimeZone("Europe/Madrid"));
        // Both days are taken in the town's zone, so their midnights compare whatever the device's.
        Calendar fechaCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Madrid"));

        fechaActual.set(Calendar.HOUR_OF_DAY, 00);
        fechaActual.set(Calendar.MINUTE, 0);
        fechaActual.set(Calendar.SECOND, 0);
        fechaActual.set(Calendar.MILLISECOND, 0);

        String completeDate = getFecha();
        String[] separated = completeDate.split(" ");
        String fecha = separated[0];
        String[] dateElements = fecha.split("-");
        String hora = separated[1];
        String[] timeElements = hora.split(":");

        // parseInt drops leading zeros, so a day field of "05" is printed as 5.
        int month = (Integer.parseInt(dateElements[1]));
        int day = Integer.parseInt(dateElements[2]);
        int year = Integer.parseInt(dateElements[0]);

        // Month 3 (March) becomes 2 for Calendar, and the time fields are then zeroed to match
        // fechaActual.
        fechaCalendar.set(year, month - 1, day);
        fechaCalendar.set(Calendar.HOUR_OF_DAY, 00);
        fechaCalendar.set(Calendar.MINUTE, 0);
        fechaCalendar.set(Calendar.SECOND, 0);
        fechaCalendar.set(Calendar.MILLISECOND, 0);

        // FIN RECUPERACIÓN Y ESTRUCTURACIÓN DE LA HORA.

        // INICIO OPERACIONES.

        //Diferencia de días.. Calculo en ms..
        long  fH, fFA, resta;
        fH = fechaActual.getTimeInMillis();  // Día actual.
        fFA = fechaCalendar.getTimeInMillis();  // Día anterior con hora, minutos, segundos y ms a 0.
        // resta is 0 on the same day. From yesterday's midnight it is one day, or 23 or 25 hours
        // across a daylight saving change, which rounds to one day.
        resta =  fH- fFA;


        String ms;



        // LOG FECHAS
        Log.d("DIA", "fechaHOY: " + fH);
        Log.d("DIA", "FechaAnterior: " + fFA);
        Log.d("DIA", "RESULTADO: "+resta);



        // A month outside 1 to 12 leaves ms null, and the long form then contains the word null.
        switch (month) {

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

        //HOY
        if (resta == 0) {
            Log.d("DIA", "RESULT: " + resta);
            fFinal = "Hoy";
            //AYER
        } else if (Math.round(resta / 86400000.0) == 1) {
            fFinal = "Ayer";
            //MAS DE UN DÍA
        } else {
            Log.d("DIA", "RESULT: " + resta);
            // Example: a message on day 05 of month 03, two or more days back, yields "5 de Marzo
            // de " followed by its year.
            fFinal = day + " de " + ms + " de " + year;
        }


        return fFinal;
    }
}
