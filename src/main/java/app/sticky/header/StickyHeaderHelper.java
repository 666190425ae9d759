package app.sticky.header;

import android.support.v7.widget.RecyclerView;

/**
 * Queries the layout state of a RecyclerView for sticky headers.
 *
 */
public interface StickyHeaderHelper {

    /**
     * Checks if the layout is reversed.
     *
     * @param recyclerView the list to inspect
     * @return true if the layout is reversed
     */
    boolean isReverseLayout(RecyclerView recyclerView);

    /**
     * Gets the first visible position in the list.
     *
     * @param recyclerView the list to inspect
     * @return the adapter position of the first visible item
     */
    int getFirstVisiblePosition(RecyclerView recyclerView);

}
