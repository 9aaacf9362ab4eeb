/*
 * Turns a TextView into a single-choice picker. Tapping it opens an AlertDialog listing the
 * entries; choosing one stores its index, shows that entry as the text and notifies the optional
 * listener. Until a choice is made, the text shows the hint, which also titles the dialog.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solrimex.luckyspinwheelgame.R;

@SuppressLint("AppCompatCustomView")
public class SpinnerTextView extends TextView implements View.OnClickListener {

    /**
     * -1 means nothing is selected; setSelection stores any position, even one past the end, and
     * getSelectedItem returns null for such an index.
     */
    private int selectedIndex;
    /**
     * These must be set through setEntry before the view is tapped or setSelection gets a
     * non-negative position, because both read from it.
     */
    private CharSequence[] entries;
    private String hint;
    private OnItemSelectedListener listener;

    public SpinnerTextView(Context ctx) {
        super(ctx);
        init(null);
    }

    /**
     * Only android:hint is read from the styled attributes. The one-argument constructor passes
     * null, and a missing hint becomes "", so setText and the dialog title never receive null.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpinnerTextView);
            hint = typedArray.getString(R.styleable.SpinnerTextView_android_hint);
            typedArray.recycle();
        }
        selectedIndex = -1;

        if (hint == null) hint = "";
        setText(hint);
        setOnClickListener(this);
    }

    public String getSelectedItem() {
        // The check for -1 comes first, so with nothing selected this returns null without reading
        // entries, even before setEntry.
        return selectedIndex >= 0 && selectedIndex < entries.length ? entries[selectedIndex].toString() : null;
    }

    public int getSelectedItemPosition() {
        return selectedIndex;
    }

    public SpinnerTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(attrs);
    }

    public SpinnerTextView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each tap, so entries replaced with setEntry appear on the next
        // tap.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(hint)
                .setItems(entries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        setText(entries[selectedIndex]);
                        if (listener != null) listener.onItemSelected(which);
                    }
                }).create();
        dialog.show();
    }

    public void setEntry(CharSequence[] entry) {
        this.entries = entry;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * A negative position brings back the hint, while an index at or past the end is stored but
     * leaves the text unchanged; in neither case is the listener told.
     */
    public void setSelection(int position) {
        this.selectedIndex = position;
        if (position < 0) setText(hint);
        else if (position < entries.length) setText(entries[position]);
    }
}
