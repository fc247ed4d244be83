/*
 * LinearLayout built from XML through the attribute-set constructor; measuring is left to the
 * parent, and getInflater returns the view field, which nothing in this class assigns, so it stays
 * null here.
 */
package covi.pack.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class MainSearchLayout extends LinearLayout {
	LinearLayout ln;
	LayoutInflater inflater=null;
	View view=null;
    public MainSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getInflater (){
    	return view;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
