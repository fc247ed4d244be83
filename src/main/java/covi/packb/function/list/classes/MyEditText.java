/*
 * Text field for a shipment search box that reacts to keys before the soft keyboard sees them.
 * Once setView has given it a root view, releasing the back key drops focus, shows listShipment,
 * hides listShipment2, clears the text and hides the Linear panel. Any other key event shows the
 * ln_show and imagelogo_shipment layouts. Without a root view, every key event goes straight to
 * dispatchKeyEvent.
 */
package covi.packb.function.list.classes;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import covi.pack.main.R;
import covi.packc.function.list.adapter.ListShipmentAdapter;

public class MyEditText  extends EditText {
    /**
     * Panel hidden when the back key is released; it stays null with the attribute-based
     * constructors unless setLinear is called.
     */
    LinearLayout Linear;
    private ListShipmentAdapter adapter;
    Context context;
    /**
     * Root view searched for the lists and layouts; while it is null, onKeyPreIme does no custom
     * work.
     */
    View view;
    ListView listShipment;
    ListView listShipment2;

    public MyEditText(Context context, LinearLayout Linear) {

        super(context);
        this.context = context;
        this.Linear = Linear;
    }
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View v){
      view = v;
    }
    public View getView(){
        return view;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public LinearLayout getLinear(){
        return Linear;
    }
    public void setLinear(LinearLayout Linear){
        this.Linear = Linear;
    }
    public void Reset(){

    }



    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (this.getView() != null) {
            // Back key released: leave search mode and restore the main shipment list
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                this.clearFocus();
                listShipment = (ListView) this.getView().findViewById(R.id.listShipment);
                listShipment2 = (ListView) this.getView().findViewById(R.id.listShipment2);


                if (listShipment != null) {
                    listShipment.setVisibility(View.VISIBLE);
                   listShipment2.setVisibility(View.GONE);
                }
                this.setText("");

                if (Linear != null) {
                    Linear.setVisibility(View.GONE);
                }

                // Returning false marks the event as not consumed, so normal back handling still
                // runs.
                return false;
            } else {
                // Reached for every other key and also for the back key's ACTION_DOWN, so a back
                // press shows these layouts before its release hides the search state.
                LinearLayout ln_show = (LinearLayout) this.getView().findViewById(R.id.ln_show);
                if (ln_show != null) {
                    ln_show.setVisibility(View.VISIBLE);
                }
                LinearLayout ln_show1 = (LinearLayout) this.getView().findViewById(R.id.imagelogo_shipment);
                if (ln_show1 != null) {
                    ln_show1.setVisibility(View.VISIBLE);
                }
            }

        }
        return super.dispatchKeyEvent(event);
    }

}
