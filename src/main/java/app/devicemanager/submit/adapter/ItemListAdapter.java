/*
 * Base adapter that keeps SubmitRecord items in its own list, counts rows from it, appends new
 * items through addItems and takes stable ids from each record's hashCode.
 */
package app.devicemanager.submit.adapter;

import android.support.v7.widget.RecyclerView;

import app.model.submit.SubmitRecord;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ItemListAdapter< VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<SubmitRecord> items = new ArrayList<>();


    {
        // Runs before any subclass constructor body, so stable ids are on before the adapter is
        // attached.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(Collection<? extends SubmitRecord> newItems) {
        if (newItems != null) {
            this.items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    public SubmitRecord getItem(int position) {
        return items.get(position);

    }
}
