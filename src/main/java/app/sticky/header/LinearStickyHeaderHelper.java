/*
 * Answers both StickyHeaderHelper queries by reading the RecyclerView's current layout manager,
 * which must be a LinearLayoutManager. Each call repeats that check, so a manager swapped in later
 * is caught at the next call.
 */
package app.sticky.header;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * An implementation of {@link StickyHeaderHelper} for LinearLayoutManagers
 *
 */
public class LinearStickyHeaderHelper implements StickyHeaderHelper {

    /**
     * A null manager also fails the instanceof test, so a RecyclerView without one throws here as
     * well.
     */
    private void verifyLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        verifyLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    @Override
    public int getFirstVisiblePosition(RecyclerView recyclerView) {

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        verifyLayoutManager(layoutManager);
        // Yields RecyclerView.NO_POSITION, which is -1, when no item is visible.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }
}
