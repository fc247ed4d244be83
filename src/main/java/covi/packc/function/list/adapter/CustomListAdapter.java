package covi.packc.function.list.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import covi.pack.main.R;

/**
 * The country list of the map screen: one row per country name.
 */
public class CustomListAdapter extends ArrayAdapter<String> {
	public CustomListAdapter(Context context, String[] values) {
		super(context, R.layout.listviewsearce_nation, R.id.conten_listnation, values);
	}
}
