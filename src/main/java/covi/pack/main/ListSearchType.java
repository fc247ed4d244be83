package covi.pack.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import covi.packb.function.list.classes.SearchType;

import java.util.ArrayList;

/**
 * Lists the search types loaded from the tracking service. Picking one keeps its index in
 * str_searchtype and goes back to the "track" tab.
 */
public class ListSearchType extends Fragment {
	public static ArrayList<SearchType> arrSearchType;
	/**
	 * Index of the chosen entry of arrSearchType; null while none is chosen.
	 */
	public static Integer str_searchtype = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cplistviewsearce_type, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ArrayList<String> names = new ArrayList<String>();
		if (arrSearchType != null) {
			for (SearchType type : arrSearchType) {
				names.add(type.getName());
			}
		}
		ListView list = (ListView) view.findViewById(R.id.conten_searchType);
		list.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.listviewsearce_type,
				R.id.textSearch, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				str_searchtype = position;
				Tabpage.mTabManager.setontab("track");
			}
		});
	}
}
