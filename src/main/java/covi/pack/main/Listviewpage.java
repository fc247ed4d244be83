/*
 * Shows saved database rows in a searchable list with two modes: browsing, where tapping a row
 * opens its details, and editing, where tapping a row deletes it. Each change to the search field
 * runs queueAll or queueLike and rebinds a fresh SimpleCursorAdapter, so the list always follows
 * the field's text. A browse tap records the row's values in static fields that the row views and
 * other pages read, then switches to the "shipdetail" tab. The Edit/Done button flips `first` and
 * its own label, and both decide the row layout and what a tap does. onViewCreated must run before
 * onResume and onPause, because those use the field and button it looks up.
 */
package covi.pack.main;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import covi.packb.function.list.classes.MyEditText;

public class Listviewpage extends Fragment {

    /**
     * Opened before each query or delete and closed afterwards; it is created in onViewCreated.
     */
    public SQLiteAdapter mySQLiteAdapter;
    Button btn_edit;
    /**
     * The cursor behind the list at the moment. Each rebuild replaces it, and onStop and onDestroy
     * close whichever one is current.
     */
    static Cursor cursor;
    MyEditText edt_searc;
    /**
     * Set to the txt1 (row _id) and txt4 values of the last row opened in browse mode. Row views
     * show the arrow only on the row that matches both values. Until then both are null and arrows
     * keep the layout's own visibility.
     */
    static String index_save = null;
    static String housebill_name = null;
    /**
     * Holds the text last read from the field. onResume sets it to null in portrait, and onPause
     * fills it from LoadShipdetail.save.
     */
    static String search = "";
    ListView listContent;
    static SimpleCursorAdapter cursorAdapter;
    /**
     * True while edit mode is on and the button reads "Done". It decides whether a row tap opens
     * details or deletes the row.
     */
    boolean first = false;
    /**
     * Set when the field gains focus or its text changes, and cleared when focus leaves.
     * mWaitRunnable reads it to decide whether to hide the keyboard.
     */
    boolean text_edit = false;
    InputMethodManager imm;
    DisplayMetrics metrics;
    /**
     * Kept static so mWaitRunnable can reach a Context through the root view saved in
     * onViewCreated.
     */
    static View view;
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listviewsearce, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        mySQLiteAdapter = new SQLiteAdapter(getView().getContext());
        Listviewpage.view = view;
        TextView txt_11 = (TextView) view.findViewById(R.id.txt_click11);
        TextView txt_22 = (TextView) view.findViewById(R.id.txt_click22);
        TextView txt_33 = (TextView) view.findViewById(R.id.txt_click33);
        // Touch listeners are attached only when all three tab labels are found; if any one is
        // missing, none get a listener.
        if (txt_11 != null && txt_22 != null && txt_33 != null) {
            // Switches tabs only when Tabpage.horizontal is false. It returns false so the touch
            // still reaches the label.
            txt_11.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    if (!Tabpage.horizontal) {
                        Tabpage.mTabManager.setontab("myshipment");
                    }
                    return false;
                }
            });
            txt_22.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    if (!Tabpage.horizontal) {
                        Tabpage.mTabManager.setontab("track");
                    }
                    return false;
                }
            });

            txt_33.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    if (!Tabpage.horizontal) {
                        Tabpage.mTabManager.setontab("map");
                    }
                    return false;
                }
            });
        }

        final ListView listView = (ListView) view.findViewById(R.id.content);
        edt_searc = (MyEditText) view.findViewById(R.id.edt_names);
        edt_searc.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Returning false lets the key still reach the field's own handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    imm = (InputMethodManager) getActivity()
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);

                    edt_searc.setNextFocusUpId(edt_searc.getId());
                }
                return false;
            }
        });
        // Only afterTextChanged does work, so the list is rebuilt once per edit with the finished
        // text.
        edt_searc.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Typing "ab" rebuilds twice, first with queueLike("a") and then with
                // queueLike("ab"). Clearing the field goes back to queueAll.
                text_edit = true;
                search = edt_searc.getText().toString();
                listContent = (ListView) getView().findViewById(R.id.content);
                mySQLiteAdapter.openToWrite();
                // The old cursor is kept until the new adapter is attached, so the list is never
                // bound to a closed cursor.
                final Cursor shown = cursor;
                if (search.equals("")) {
                    cursor = mySQLiteAdapter.queueAll();
                } else {
                    cursor = mySQLiteAdapter.queueLike(search);
                }
                // "_id" appears twice, so the row id fills both txt1 and txt2. txt4 shows Content3
                // and txt5 shows Content4.
                final String[] from = new String[]{"_id", "_id", "Content2",
                        "Content3", "Content4"};
                int[] to;
                // The button label stands for edit mode here: "Done" binds row_del rows, and any
                // other label binds the browse row layout.
                if (btn_edit.getText().toString().compareTo("Done") == 0) {
                    to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5};
                    cursorAdapter = new SimpleCursorAdapter(getView()
                            .getContext(), R.layout.row_del, cursor, from,
                            to) {

                        @Override
                        public View getView(final int position, View convertView,
                                            ViewGroup parent) {

                            final View row = super.getView(position, convertView, parent);
                            // In row_del rows the marker image is ima_del, not ima_next.
                            ImageView ima_next = (ImageView) row.findViewById(R.id.ima_del);
                            final TextView txt = (TextView) row.findViewById(R.id.txt1);
                            final TextView txt2 = (TextView) row.findViewById(R.id.txt4);

                            // With index_save "7" and housebill_name "H1", only the row whose txt1
                            // is "7" and txt4 is "H1" shows the image. When index_save is null,
                            // the view keeps whatever visibility it was inflated or recycled with.
                            if (index_save != null) {
                                if (txt.getText().toString().compareTo(index_save) == 0
                                        && txt.getText().toString().length() == index_save.length()
                                        && housebill_name.compareTo(txt2.getText().toString()) == 0) {
                                    ima_next.setVisibility(View.VISIBLE);
                                } else {
                                    ima_next.setVisibility(View.INVISIBLE);
                                }
                            }
                            return row;
                        }

                    };
                } else {
                    to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5};
                    cursorAdapter = new SimpleCursorAdapter(getView()
                            .getContext(), R.layout.row, cursor, from, to) {

                        @Override
                        public View getView(final int position, View convertView,
                                            final ViewGroup parent) {

                            final View row = super.getView(position, convertView, parent);
                            ImageView ima_next = (ImageView) row.findViewById(R.id.ima_next);
                            final TextView txt = (TextView) row.findViewById(R.id.txt1);
                            final TextView txt2 = (TextView) row.findViewById(R.id.txt4);

                            if (index_save != null) {
                                if (txt.getText().toString().compareTo(index_save) == 0
                                        && txt.getText().toString().length() == index_save.length()
                                        && housebill_name.compareTo(txt2.getText().toString()) == 0) {
                                    ima_next.setVisibility(View.VISIBLE);
                                } else {
                                    ima_next.setVisibility(View.INVISIBLE);
                                }
                            }
                            return row;
                        }

                    };
                }
                listContent.setAdapter(cursorAdapter);
                // The cursor the list showed before is closed. The new one stays attached to the list.
                shown.close();
                mySQLiteAdapter.close();

            }
        });
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The margin is 100 times density, so at density 2.0 it is 200 px.
        final float margin = 10 * metrics.density * 10;
        // The int cast applies before the division, so the bottom margin is integer half. At
        // density 1.33 the margin is 133.0, giving 133 top and 66 bottom.
        lp.setMargins(0, (int) margin, 0, (int) margin / 2);
        final LinearLayout ln = (LinearLayout) view.findViewById(R.id.header_title_search);

        ln.requestFocus();

        // In landscape the search header is hidden and the list takes the margins above. In
        // portrait the header shows and the first tab is selected.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ln.setVisibility(View.GONE);
            listView.setLayoutParams(lp);
        } else {
            ln.setVisibility(View.VISIBLE);
            Tabpage.mTabHost.setCurrentTab(0);
        }
        listContent = (ListView) view.findViewById(R.id.content);
        listContent.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView,
                                    final View clickedView, final int position, final long id) {
                final TextView txt = (TextView) clickedView
                        .findViewById(R.id.txt1);
                final TextView txt4 = (TextView) clickedView
                        .findViewById(R.id.txt4);
                final ImageView ima_next = (ImageView) clickedView.findViewById(R.id.ima_next);

                // Browse mode: the tapped row's values are stored first, so the rebuilt list marks
                // this row.
                if (!first) {
                    ima_next.setVisibility(View.VISIBLE);
                    index_save = txt.getText().toString();
                    housebill_name = txt4.getText().toString();

                    mySQLiteAdapter.openToRead();
                    final Cursor shown = cursor;
                    // The rebuilt list keeps the search filter that the field shows.
                    cursor = search.equals("") ? mySQLiteAdapter.queueAll() : mySQLiteAdapter.queueLike(search);
                    final String[] from = new String[]{"_id", "_id", "Content2",
                            "Content3", "Content4"};
                    final int[] to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3,
                            R.id.txt4, R.id.txt5};
                    // This branch always binds the browse layout, since it runs only while `first`
                    // is false.
                    cursorAdapter = new SimpleCursorAdapter(getView()
                            .getContext(), R.layout.row, cursor, from, to) {
                        @Override
                        public View getView(final int position, View convertView,
                                            final ViewGroup parent) {
                            final View row = super.getView(position, convertView, parent);
                            ImageView ima_next = (ImageView) row.findViewById(R.id.ima_next);
                            final TextView txt = (TextView) row.findViewById(R.id.txt1);
                            final TextView txt2 = (TextView) row.findViewById(R.id.txt4);

                            if (index_save != null) {
                                if (txt.getText().toString().compareTo(index_save) == 0
                                        && txt.getText().toString().length() == index_save.length()
                                        && housebill_name.compareTo(txt2.getText().toString()) == 0) {
                                    ima_next.setVisibility(View.VISIBLE);
                                } else {
                                    ima_next.setVisibility(View.INVISIBLE);
                                }
                            }
                            return row;
                        }

                    };
                    listContent.setAdapter(cursorAdapter);
                    shown.close();
                    mySQLiteAdapter.close();
                    final TextView txt1 = (TextView) clickedView
                            .findViewById(R.id.txt4);
                    housebill_name = txt1.getText().toString();
                    // Passes the tapped row's Content3 text, shown in txt4, to the tracking page.
                    Trackfirstpage.Housebill_num = txt1.getText().toString();
                    final TextView txt3 = (TextView) clickedView
                            .findViewById(R.id.txt5);
                    // Stores the index of the last entry whose id equals the txt5 text. For ids A,
                    // B, A and text "A" the result is 2. If nothing matches, str_searchtype keeps
                    // its earlier value.
                    for (int i = 0; i < ListSearchType.arrSearchType.size(); i++) {
                        if (ListSearchType.arrSearchType.get(i).getId().compareTo(txt3.getText().toString()) == 0) {
                            ListSearchType.str_searchtype = i;
                        }
                    }

                    imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(listContent.getWindowToken(), 0);

                    // All three detail-page flags are cleared before the tab switch.
                    shipmen_detail.startload = false;
                    shipmen_detail.loaddata = false;
                    shipmen_detail.loadfinish = false;
                    Tabpage.mTabManager.setontab("shipdetail");
                } else {
                    // Edit mode: layout_delete rebinds row_del rows over a new cursor. The row is
                    // then deleted by its txt1 id and txt4 value, and requery refreshes that new
                    // cursor so the row disappears.
                    mySQLiteAdapter.openToWrite();
                    layout_delete();
                    mySQLiteAdapter.deleteIndex(txt.getText().toString(), txt4.getText().toString());
                    cursor.requery();
                    mySQLiteAdapter.close();
                }

            }
        });
        // Focus moves to the list so the search field does not start focused.
        listContent.requestFocus();
        edt_searc.clearFocus();
        // Enter or D-pad center hides the keyboard. Returning false leaves the key unconsumed.
        edt_searc.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    imm = (InputMethodManager) getActivity()
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
                return false;
            }
        });
        // text_edit simply follows whether the field has focus.
        edt_searc
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(final View v, final boolean hasFocus) {
                        if (!hasFocus) {
                            text_edit = false;
                        } else {
                            text_edit = true;
                        }
                    }
                });
        btn_edit = (Button) view.findViewById(R.id.btn_edit);
        // Hides the keyboard, then toggles the mode. The label and `first` change together because
        // afterTextChanged reads the label while row taps read `first`.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edt_searc.getWindowToken(), 0);
                edt_searc.clearFocus();
                if (!first) {
                    btn_edit.setText("Done");
                    layout_delete();
                    first = true;
                } else {
                    btn_edit.setText("Edit");
                    layout_no_delete();
                    first = false;
                }
                // Refreshes the cursor that layout_delete or layout_no_delete just made, then
                // closes the database they opened.
                cursor.requery();
                mySQLiteAdapter.close();
            }
        });
        btn_edit.requestFocus();
        layout_no_delete();
    }

    /**
     * If the field has not been used since the last check, it loses focus and the keyboard is
     * hidden. Otherwise the flag is cleared and the check runs again 2000 ms later. It therefore
     * hides the keyboard only after a full 2-second gap with no focus gain and no text change.
     */
    private Runnable mWaitRunnable = new Runnable() {

        @Override
        public void run() {
            if (!text_edit) {
                edt_searc.clearFocus();
                imm = (InputMethodManager) view.getContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(edt_searc.getWindowToken(),
                        0);
            } else {
                text_edit = false;
                mHandler.postDelayed(mWaitRunnable, 2000);
            }
        }
    };

    /**
     * With pixels 3 at density 1.5 the result is (int)(4.5 + 0.5) = 5. The 0.5 rounds to nearest
     * instead of truncating.
     */
    public int GetDipsFromPixel(final float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Rebinds the list with row_del rows for the current search text, using a plain adapter with
     * no marker logic. It opens the database for writing and leaves closing it, and the previous
     * cursor, to the caller.
     */
    void layout_delete() {
        edt_searc = (MyEditText) getView().findViewById(R.id.edt_names);
        listContent = (ListView) getView().findViewById(R.id.content);
        mySQLiteAdapter.openToWrite();
        search = edt_searc.getText().toString();
        if (search.equals("")) {
            cursor = mySQLiteAdapter.queueAll();
        } else {
            cursor = mySQLiteAdapter.queueLike(search);
        }
        final String[] from = new String[]{"_id", "_id", "Content2",
                "Content3", "Content4"};
        final int[] to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4,
                R.id.txt5};
        cursorAdapter = new SimpleCursorAdapter(getView().getContext(),
                R.layout.row_del, cursor, from, to);
        listContent.setAdapter(cursorAdapter);
    }

    /**
     * Rebinds the list with browse rows for the current search text. The arrow marks the row saved
     * in index_save and housebill_name. The database is opened for reading and the caller closes
     * it.
     */
    void layout_no_delete() {
        edt_searc = (MyEditText) getView().findViewById(R.id.edt_names);
        listContent = (ListView) getView().findViewById(R.id.content);
        mySQLiteAdapter.openToRead();
        search = edt_searc.getText().toString();
        if (search.equals("")) {
            cursor = mySQLiteAdapter.queueAll();
        } else {
            cursor = mySQLiteAdapter.queueLike(search);
        }
        final String[] from = new String[]{"_id", "_id", "Content2",
                "Content3", "Content4"};
        final int[] to = new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4,
                R.id.txt5};
        cursorAdapter = new SimpleCursorAdapter(getView().getContext(),
                R.layout.row, cursor, from, to) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                final View row = super.getView(position, convertView, parent);
                ImageView ima_next = (ImageView) row.findViewById(R.id.ima_next);
                final TextView txt = (TextView) row.findViewById(R.id.txt1);
                final TextView txt2 = (TextView) row.findViewById(R.id.txt4);

                if (index_save != null) {
                    if (txt.getText().toString().compareTo(index_save) == 0
                            && txt.getText().toString().length() == index_save.length()
                            && housebill_name.compareTo(txt2.getText().toString()) == 0) {
                        ima_next.setVisibility(View.VISIBLE);
                    } else {
                        ima_next.setVisibility(View.INVISIBLE);
                    }
                }
                return row;
            }

        };
        listContent.setAdapter(cursorAdapter);
    }

    /**
     * Cursor and database are closed only when both exist. The keyboard is hidden only if the
     * field was ever looked up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cursor != null && mySQLiteAdapter != null) {
            cursor.close();
            mySQLiteAdapter.close();
        }
        if (edt_searc != null) {
            imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt_searc.getWindowToken(),
                    0);
        }
    }

    @Override
    public void onStop() {

        // Closed before super.onStop. The list's adapter still holds this cursor until the next
        // rebuild.
        if (cursor != null && mySQLiteAdapter != null) {
            cursor.close();
            mySQLiteAdapter.close();
        }

        super.onStop();

    }

    /**
     * setText runs the watcher's afterTextChanged, which reads the field back into search and
     * rebuilds the list. In portrait the null set here is therefore replaced by "" straight away.
     */
    @Override
    public void onResume() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            edt_searc.setText(LoadShipdetail.save);
        } else {
            search = null;
            edt_searc.setText("");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The saved text is stored so it matches what onResume will put back into the field in
        // landscape.
        search = LoadShipdetail.save;
        imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                edt_searc.getWindowToken(), 0);
        // Leaving the page drops edit mode and its label, so the next click opens details again
        // and onResume lists the rows in the browse layout.
        btn_edit.setText("Edit");
        first = false;
        super.onPause();

    }
}
