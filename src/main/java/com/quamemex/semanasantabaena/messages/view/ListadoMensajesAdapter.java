/*
 * Shows messages in a RecyclerView grouped under sticky headers, one group for each day read from
 * a message's date string. Each row shows the procession name, an event icon chosen by a string
 * key, a circular procession image chosen by numeric id, the message text, and the hour and
 * minute. The sticky header library gives consecutive items with equal header ids one shared
 * header, so grouping follows the order of the list.
 */
package com.quamemex.semanasantabaena.messages.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Mensaje;
import com.quamemex.semanasantabaena.utils.CircleTransform;
import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class ListadoMensajesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Replaced as a whole by update, and read directly by every position-based method.
     */
    private ArrayList<Mensaje> mensajes;

    public ListadoMensajesAdapter(Context context, ArrayList<Mensaje> mensajeArrayList) {

        this.context = context;
        this.mensajes = mensajeArrayList;

    }

    /**
     * Swaps in the new list and redraws every row and header, with no diffing.
     */
    public void update(ArrayList<Mensaje> mensajeArrayList) {

        this.mensajes = mensajeArrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mensaje, parent, false);
        return new MensajesViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header, parent, false);
        // The header holder is an anonymous subclass because RecyclerView.ViewHolder is abstract
        // and the header needs no extra fields.
        return new RecyclerView.ViewHolder(v) {
        };

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only message rows are bound here; headers are bound in onBindHeaderViewHolder.
        if (holder instanceof MensajesViewHolder) {

            final Mensaje mensaje = mensajes.get(position);
            MensajesViewHolder mensajesViewHolder = (MensajesViewHolder) holder;

            mensajesViewHolder.txtTitulo.setText(mensaje.getNombre_procesion());
            // An icon key that getIcono does not recognise gives resource 0.
            mensajesViewHolder.iconProc.setIconResource(getIcono(mensaje.getIcono()));

            Picasso.with(context)
                    .load(getIconoProc(mensaje.getId_procesion()))
                    .fit()
                    .centerInside()
                    .transform(new CircleTransform())
                    .into(mensajesViewHolder.imageIconProc);

            mensajesViewHolder.txtMensaje.setText(mensaje.getTexto());

            // Takes the part after the first space and keeps the hours and minutes, so "x
            // 10:45:30" shows "10:45". A date with no space or no colon throws
            // ArrayIndexOutOfBoundsException.
            String hora[] = mensaje.getFecha().split(" ")[1].split(":");
            mensajesViewHolder.txtHora.setText(hora[0] + ":" + hora[1]);

        }

    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the day packed into a number, so messages from the same day share one
        // header.
        return getDia(mensajes.get(i).getFecha());
    }

    /**
     * The root of the header layout must be a TextView for this cast. The label comes from getMes,
     * while grouping uses the day taken from getFecha.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mensajes.get(position).getMes());
    }

    @Override
    public int getItemCount() {
        return mensajes.size();
    }

    /**
     * Reverses the three dash-separated fields before the first space and joins them, so "12-34-56
     * x" gives "563412" and then 563412. Fewer than three fields, or non-numeric ones, throw.
     */
    public int getDia(String date) {

        String dia_str[] = date.split(" ")[0].split("-");

        return Integer.parseInt(dia_str[2] + dia_str[1] + dia_str[0]);

    }

    /**
     * Looks up the row's views once for each inflated row, so binding does not repeat
     * findViewById.
     */
    public class MensajesViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageIconProc;
        private TextView txtTitulo;
        private TextView txtMensaje;
        private TextView txtHora;

        private FancyButton iconProc;
        private ImageView imageIcon;
        private TextView txtFecha;

        public MensajesViewHolder(View v) {
            super(v);

            imageIconProc = v.findViewById(R.id.image_icon_proc);
            txtTitulo = v.findViewById(R.id.txt_title);
            txtMensaje = v.findViewById(R.id.txt_mensaje);
            txtHora = v.findViewById(R.id.txt_hora);
            iconProc = v.findViewById(R.id.image_icon);
        }
    }



    /**
     * Maps an event key to its white icon drawable. Keys not listed leave the result at 0, and a
     * null key makes the String switch throw NullPointerException.
     */
    private int getIcono(String icon) {

        int resource = 0;

        switch (icon) {

            case "ic_otros":
                resource = R.drawable.ic_otroswhite;
                break;

            case "ic_problemas_meteorologicos":
                resource = R.drawable.ic_problemas_meteorologicoswhite;
                break;

            case "ic_salida_procesion":
                resource = R.drawable.ic_salida_procesionwhite;
                break;

            case "ic_evento_destacado":
                resource = R.drawable.ic_evento_destacadowhite;
                break;

            case "ic_descanso_procesion":
                resource = R.drawable.ic_descanso_procesionwhite;
                break;

            case "ic_reanudacion_procesion":
                resource = R.drawable.ic_reanudacionwhite;
                break;

            case "ic_llegada_procesion":
                resource = R.drawable.ic_llegada_procesionwhite;
                break;

        }
        return resource;
    }

    /**
     * Maps procession ids 1 to 8 to their images; any other id, such as 0 or 9, falls back to the
     * launcher icon.
     */
    private int getIconoProc(int id_procesion) {

        int resource = 0;

        switch (id_procesion) {
            case 1:
                resource = R.drawable.procesion_1;
                break;

            case 2:
                resource = R.drawable.procesion_2;
                break;

            case 3:
                resource = R.drawable.procesion_3;
                break;

            case 4:
                resource = R.drawable.procesion_4;
                break;

            case 5:
                resource = R.drawable.procesion_5;
                break;

            case 6:
                resource = R.drawable.procesion_6;
                break;

            case 7:
                resource = R.drawable.procesion_7;
                break;

            case 8:
                resource = R.drawable.procesion_8;
                break;
            default:
                resource = R.drawable.ic_launcher;
        }

        return resource;
    }

}
