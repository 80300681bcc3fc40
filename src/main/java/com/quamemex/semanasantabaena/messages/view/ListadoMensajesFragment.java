/*
 * Screen that lists messages. In onCreate it gets the presenter through injection, then
 * onCreateView builds the list with sticky day headers and asks the presenter for messages.
 * Results arrive through the view interface and either replace the adapter's list or show a
 * no-connection dialog. The request is sent each time the view is created, so a recreated view
 * loads again.
 */
package com.quamemex.semanasantabaena.messages.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamemex.semanasantabaena.Injection.components.DaggerAppComponent;
import com.quamemex.semanasantabaena.Injection.modules.AppModule;
import com.quamemex.semanasantabaena.R;
import com.quamemex.semanasantabaena.clasesbase.Mensaje;
import com.quamemex.semanasantabaena.messages.presenter.ListadoMensajesPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

import javax.inject.Inject;

public class ListadoMensajesFragment extends Fragment implements ListadoMensajesView {

    /**
     * Set by initInjection in onCreate, which runs before onCreateView uses it.
     */
    @Inject
    ListadoMensajesPresenter presenter;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ArrayList<Mensaje> mensajeArrayList;
    private ListadoMensajesAdapter adapter;
    private ArrayList<Integer> servers;
    Unbinder unbinder;

    public static Fragment newInstance() {
        return new ListadoMensajesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView calls presenter.getMessages.
        initInjection();
    }

    private void initInjection() {

        // The module receives this fragment, and a new component is built for each fragment
        // instance.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_listado_mensajes, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A fixed size lets RecyclerView skip measuring itself again when the adapter content
        // changes.
        recycler.setHasFixedSize(true);
        mensajeArrayList = new ArrayList<>();
        servers = new ArrayList<>();
        // The adapter starts with an empty list, so the screen shows nothing until setMessages
        // supplies data.
        adapter = new ListadoMensajesAdapter(getActivity(), mensajeArrayList);
        recycler.setAdapter(adapter);
        // The decoration draws the day headers using the adapter's getHeaderId and header holders.
        recycler.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        presenter.getMessages();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Skipped when getActivity returns null, meaning the fragment is detached. The dialog is not
     * cancelable, so only its button closes it.
     */
    public void mensajeError() {

        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());


            alertDialogBuilder.setMessage("No dispone de conexión, compruebe el estado de su linea")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    private ArrayList<Mensaje> addHeader() {

        String date = "";

        ArrayList<Mensaje> arrayList = new ArrayList<>();
        int cont = 0;

        for (Mensaje m : mensajeArrayList) {

            String dateSplit[] = m.getFecha().split(" ");

            if (!dateSplit[0].equals(date)) {
                date = dateSplit[0];

                Mensaje temp = new Mensaje(-1, m.getFecha());

                arrayList.add(cont, temp);
                arrayList.add(cont + 1, m);
                cont += 2;
            } else {
                arrayList.add(cont, m);
                cont++;
            }

        }

        return arrayList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the recycler field is not used after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void setMessages(ArrayList<Mensaje> messagesList) {
        // The fragment's field and the adapter now share the list instance passed in by the
        // presenter.
        mensajeArrayList = messagesList;
        adapter.update(mensajeArrayList);
    }

    @Override
    public void showErrorMessage() {
        mensajeError();
    }

}
