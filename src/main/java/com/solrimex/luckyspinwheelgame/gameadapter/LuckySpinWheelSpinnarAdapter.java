/*
 * Feeds a fixed array of strings to an AdapterView such as a Spinner. Each row inflates
 * raw_game_spinnar_item and shows one string in its CustomTextView.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamewidget.CustomTextView;

public class LuckySpinWheelSpinnarAdapter extends BaseAdapter {

    LayoutInflater inflter;
    String[] Names;
    Context context;

    public LuckySpinWheelSpinnarAdapter(Context applicationContext, String[] list) {
        this.context = applicationContext;
        this.Names = list;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The row count is the array length, so the array passed to the constructor must not be
        // null.
        return Names.length;
    }

    @Override
    public Object getItem(int i) {
        // Every position returns a null item and an id of 0, so callers must use the position to
        // index Names.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call without reusing the passed view, and with no parent,
        // so the layout root's params are not resolved against a parent.
        view = inflter.inflate(R.layout.raw_game_spinnar_item, null);
        CustomTextView names = (CustomTextView) view.findViewById(R.id.ftv_name);

        names.setText(Names[i]);
        return view;
    }
}
