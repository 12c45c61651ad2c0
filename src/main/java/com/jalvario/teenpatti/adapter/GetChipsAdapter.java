/*
 * Shows a list of Chips as rows, one per position in the list given to the constructor. Each
 * getView call inflates the item_chips layout and fills it from the Chips at that position. The
 * name text also carries the coin value as its tag, and the row carries the chip id as its tag, so
 * code holding these views can read both values back.
 */
package com.jalvario.teenpatti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvario.teenpatti.R;
import com.jalvario.teenpatti.models.Chips;
import com.jalvario.teenpatti.utils.PreferenceHelper;

import java.util.ArrayList;

public class GetChipsAdapter extends ArrayAdapter<Chips> {
    
    private final Context context;
    private final ArrayList<Chips> values;
    PreferenceHelper phelper;
    String currentusername;


    /**
     * The same list goes to ArrayAdapter and is kept in values, so getView reads from the list
     * whose size the adapter reports.
     */
    public GetChipsAdapter(Context context, ArrayList<Chips> val) {
        super(context, R.layout.private_table_row, val);
        this.context = context;
        this.values = val;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Chips chip = values.get(position);
        View rowView = inflater.inflate(R.layout.item_chips, parent, false);

        TextView textcoin = (TextView) rowView.findViewById(R.id.txt_itemchipscoin);
        textcoin.setText(chip.getName());
        textcoin.setTag(chip.getCoin());

        TextView btnamt = (TextView) rowView.findViewById(R.id.btn_chip_listing_chip1);
        btnamt.setText(chip.getAmount());
        rowView.setTag(chip.getId());


        return rowView;
    }
}
