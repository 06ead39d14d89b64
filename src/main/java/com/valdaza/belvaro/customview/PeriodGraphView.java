/*
 * Draws one bar whose height is a value's share of a maximum, with the value printed as a label.
 * The constructor inflates view_period_graph into a container and keeps its bar and label views.
 * setBarValue then colours the bar, sets the label, resizes the bar from this view's current
 * height and, for non-zero values, plays a bounce animation.
 */
package com.valdaza.belvaro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.belvaro.R;

/**
 * Class: PeriodGraphView
 * 
 * Provides a means of visualising a value as a bar chart.
 * 
 */
public class PeriodGraphView extends RelativeLayout {

	public TextView valueLabel;
	
	public View bar;
	
	public LinearLayout container;
	
	public PeriodGraphView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		if (container == null) {
			
			LayoutInflater inflater = LayoutInflater.from(context);
			
			// Passing this as parent with attachToRoot false gives the root RelativeLayout params,
			// and addView then attaches it.
			container = (LinearLayout) inflater.inflate(R.layout.view_period_graph, this, false);
			
			addView(container);
			
			bar = container.findViewById(R.id.graph_bar);
			
			valueLabel = (TextView) container.findViewById(R.id.graph_value);
		}
	}
	
	public final void setBarValue(int max, int maxVal, int barColor){

		this.bar.setBackgroundColor(barColor);
		
		valueLabel.setText(String.valueOf(maxVal));

		if (maxVal == 0) {
			// A zero value skips the division and the animation and gives the bar fresh params of
			// zero height.
			this.bar.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 0));
		}else{
			
			// Example: maxVal 30, max 120 and height 400 give 30/120*400 = 100 px; the float casts
			// stop 30/120 from truncating to 0.
			int expectedHeight = (int) (((float) maxVal / (float) max) * this.getHeight());
			
			// The cast needs the bar's current layout params to be RelativeLayout.LayoutParams.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.bar.getLayoutParams();
			
			params.height = expectedHeight;
			
			this.bar.setLayoutParams(params);
			
			Animation bouceUp = AnimationUtils.loadAnimation(this.getContext(), R.anim.bounce_up);
			
			bouceUp.setDuration(1000);
			
			bar.startAnimation(bouceUp);
		}
		
	}
}
