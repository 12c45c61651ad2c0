/*
 * Lists private tables as rows and starts a game when a row is tapped. getView fills each row from
 * the PrivateTables at that position and attaches a click listener. On a tap, the listener checks
 * the network, the stored username and the stored chip count through PreferenceHelper, then starts
 * GameActivity with the table's amount. A toast is shown when any check fails. The constructor
 * also builds a socket.io client socket for the server address.
 */
package com.jalvario.teenpatti.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.jalvario.teenpatti.GameActivity;
import com.jalvario.teenpatti.R;
import com.jalvario.teenpatti.models.PrivateTables;
import com.jalvario.teenpatti.utils.Common;
import com.jalvario.teenpatti.utils.PreferenceHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class PrivateTablesAdapter extends ArrayAdapter<PrivateTables>{

    private final Context context;
    private final ArrayList<PrivateTables> values;
    private Socket mSocket;
    PreferenceHelper phelper;
    String currentusername;

    public PrivateTablesAdapter(Context context,ArrayList<PrivateTables> val) {
        super(context, R.layout.private_table_row, val);

        // If the URI is malformed, the error is logged and rethrown as a RuntimeException, so the
        // adapter is never constructed.
        try {
            mSocket = IO.socket("https://cardgame.example:9988/");
        } catch (URISyntaxException e) {
            Log.i("Exception",e.getMessage());
            throw new RuntimeException(e);
        }

        this.context = context;
        this.values = val;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PrivateTables privateTables = values.get(position);
        View rowView = inflater.inflate(R.layout.private_table_row, parent, false);

        TextView textViewid = (TextView) rowView.findViewById(R.id.txt_private_table_id);
        textViewid.setText(privateTables.getId());

        TextView textViewname = (TextView) rowView.findViewById(R.id.txt_private_table_name);
        // The name field shows the amount times 128, so an amount of "50" displays "6400". The
        // amount must be integer text, or Integer.parseInt throws while the row is built.
        textViewname.setText(Integer.parseInt(privateTables.getAmount())*128+"");

        TextView textViewamt = (TextView) rowView.findViewById(R.id.txt_private_table_boot_amount);
        textViewamt.setText(privateTables.getAmount());

        // The amount is copied into a final local so the anonymous listener keeps this row's
        // amount after getView returns.
        final String tableamount = privateTables.getAmount();
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are read on every tap rather than when the row is built, so a chip
                // balance or username saved after the list appeared is the one used.
                phelper = new PreferenceHelper(getContext());
                currentusername = phelper.getUsername();
                if (Common.isConnectionAvailable(getContext())){
                    if (!currentusername.isEmpty()){
                        // Entry needs strictly more chips than the amount. With 500 chips, a table
                        // of 500 is refused and a table of 499 opens.
                        if (Integer.parseInt(phelper.getChips())> Integer.parseInt(tableamount)){
                            Intent gameintent = new Intent(getContext(), GameActivity.class);
                            // GameActivity gets the amount under the "tableamount" extra, as the
                            // same string the row shows.
                            gameintent.putExtra("tableamount", tableamount);
                            Bundle animbundle = ActivityOptions.makeCustomAnimation(getContext(),R.anim.slide_out, R.anim.slide_in).toBundle();
                            getContext().startActivity(gameintent, animbundle);
                        }else {
                            Common.showToastMessage(getContext(), "You don't have chips to play on this table");
                        }
                    }else {
                        Common.showToastMessage(getContext(),"Your Session Expired!");
                    }
                }else {
                    Common.showToastMessage(getContext(),"Please check your network connection");
                }
            }
        });


        return rowView;
    }
}
