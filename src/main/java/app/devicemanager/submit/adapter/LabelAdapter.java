/*
 * Spinner adapters that show a label taken from each item instead of its toString. Subclasses
 * supply getLabel, and both the closed spinner view and every drop-down row are relabelled after
 * ArrayAdapter builds or recycles them.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the caller's list: each row is the given layout, a TextView, showing the
 * item's label.
 */
public abstract class LabelAdapter<T> extends ArrayAdapter<T> {
    LabelAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    abstract String getLabel(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only when the layout's root is a TextView, which ArrayAdapter itself
        // already needs when it is given no text view id.
        return label((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    private TextView label(TextView view, int position) {
        // setText replaces the toString text that ArrayAdapter already put in the row.
        view.setText(getLabel(getItem(position)));
        return view;
    }
}
