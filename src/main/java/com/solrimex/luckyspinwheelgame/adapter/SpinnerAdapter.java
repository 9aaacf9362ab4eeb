/*
 * Supplies a spinner with one row per string in the array. Each row is a freshly inflated layout
 * whose CustomTextView shows the string at that position.
 */
package com.solrimex.luckyspinwheelgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;

public class SpinnerAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	String[] items;
	
	public SpinnerAdapter(Context context,String[] items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		
	}


	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The passed view is not reused, and inflating with a null parent means the root's layout
		// parameters are not applied.
		View v = inflater.inflate(R.layout.raw_game_spinnar_item, null);
		CustomTextView text =  (CustomTextView)v.findViewById(R.id.ftv_name);
		text.setText(items[position]);
		return v;
	}

}
