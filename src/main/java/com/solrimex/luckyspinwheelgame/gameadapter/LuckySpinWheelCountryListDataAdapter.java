/*
 * Feeds a spinner one text row per CountryData, showing its name. getItem returns the list element
 * at a position and getItemId returns the position itself, so the screen can map a selection
 * straight back to the list.
 */
package com.solrimex.luckyspinwheelgame.gameadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gamedatamodel.CountryData;

import java.util.List;

/**
 * Spinner adapter with one row per country name. The screen reads the choice itself in its
 * OnItemSelectedListener, by position in the same list.
 */
public class LuckySpinWheelCountryListDataAdapter extends BaseAdapter {

    LayoutInflater inflter;
    List<CountryData> list;
    Context context;

    public LuckySpinWheelCountryListDataAdapter(Context context, List<CountryData> list) {
        this.context = context;
        this.list = list;
        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is given; the name is set on every call, so
        // a reused row never keeps another country's text.
        if (view == null) {
            view = inflter.inflate(R.layout.row_country_list, viewGroup, false);
        }
        TextView tv_name = (TextView) view.findViewById(R.id.tv_country_name);

        tv_name.setText(list.get(i).getName());
        return view;
    }
}
