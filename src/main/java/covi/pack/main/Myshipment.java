package covi.pack.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import covi.pack.function.webservice.AddData_GetSearch;
import covi.pack.function.webservice.AddData_GetShipmentDetail;
import covi.packb.function.list.classes.ListviewDetail;
import covi.packb.function.list.classes.master_detail;
import covi.packb.function.list.classes.ship_process;
import covi.packc.function.list.adapter.ExpandableListAdapter;

import java.util.ArrayList;

/**
 * Details of the shipment chosen in the results. Like shipmen_detail, the first view starts the
 * load (LoadShipmentdetail) and the view made after it shows the groups Shipment Details,
 * Masterbill Details and Shipment Process.
 */
public class Myshipment extends Fragment {
	public static boolean startload = false;
	public static boolean loadfinish = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myshipment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (!startload) {
			startload = true;
			startActivityForResult(new Intent().setClass(view.getContext(), LoadShipmentdetail.class), 15);
		}
		if (loadfinish) {
			ExpandableListAdapter adapter = new ExpandableListAdapter(view.getContext(),
					new ArrayList<String>(), new ArrayList<ArrayList<ListviewDetail>>());
			// The adapter shows one shipment field per child row (26 of them) and five rows per
			// masterbill leg.
			for (int i = 0; i < 26; i++) {
				adapter.addItem(AddData_GetSearch.Arrshipgood.get(shipmen_detail.index_choice));
			}
			for (master_detail master : AddData_GetShipmentDetail.arr_master_dt) {
				for (int i = 0; i < 5; i++) {
					adapter.addItem(master);
				}
			}
			for (ship_process process : AddData_GetShipmentDetail.shipprocess) {
				adapter.addItem(process);
			}
			((ExpandableListView) view.findViewById(R.id.listView)).setAdapter(adapter);
		}
	}
}
