/*
 * Checks, under Robolectric, how much space DividerItemDecoration reserves around a row in
 * vertical and horizontal linear lists. It also checks that LinearStickyHeaderHelper reads the
 * reverse flag and the first visible row from the list's layout manager. setUp makes a fresh
 * RecyclerView for each test, and layOut gives it a manager and a fixed twenty-row adapter, then
 * sizes it. offsets then asks the decoration about the first attached child. With a non-linear
 * manager, all three calls must throw IllegalStateException.
 */
package app.devicemanager.submit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import app.sticky.header.LinearStickyHeaderHelper;

import com.ve.devicemanager.devicemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The history list's divider offsets and the sticky header helper's reads of its layout manager. */
@RunWith(RobolectricTestRunner.class)
public class ListDecorationTest {
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before anything reads attributes, so obtainStyledAttributes on this
        // activity resolves listDivider from the app theme.
        activity.setTheme(R.style.AppTheme);
        list = new RecyclerView(activity);
    }

    /** Twenty rows of 100 px in a 300 px list, laid out once. */
    private void layOut(RecyclerView.LayoutManager manager) {
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // Measuring and laying out at exactly 300 by 300 attaches children, so getChildAt(0) in
        // offsets returns a real row; with 100 px rows, three fit vertically.
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
    }

    private Rect offsets(DividerItemDecoration decoration) {
        Rect rect = new Rect();
        // Only the first attached child is asked about, and a fresh State is passed; the expected
        // rects below differ by orientation alone.
        decoration.getItemOffsets(rect, list.getChildAt(0), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void dividerReservesItsHeightBelowVerticalRowsAndItsWidthRightOfHorizontalOnes() {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // This guards the expectations below: with a zero-size divider both expected rects would
        // be empty, and the test could pass without telling the two orientations apart.
        assertTrue(divider.getIntrinsicHeight() > 0 && divider.getIntrinsicWidth() > 0);
        DividerItemDecoration decoration = new DividerItemDecoration(activity);
        layOut(new LinearLayoutManager(activity));
        assertEquals(new Rect(0, 0, 0, divider.getIntrinsicHeight()), offsets(decoration));
        // Calling layOut again replaces the manager and adapter on the same list, so the child is
        // now from a horizontal layout and the width goes on the right with 0 below.
        layOut(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        assertEquals(new Rect(0, 0, divider.getIntrinsicWidth(), 0), offsets(decoration));
    }

    @Test
    public void stickyHelperReadsTheReverseFlagAndTheFirstVisibleRowAfterLayout() {
        LinearStickyHeaderHelper helper = new LinearStickyHeaderHelper();
        // The third argument true is the reverse flag; no adapter or layout pass is needed before
        // reading it.
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true));
        assertTrue(helper.isReverseLayout(list));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Scrolling before the first layout makes the list start at row 5, so the helper must
        // report the adapter position of the first shown child rather than 0.
        manager.scrollToPositionWithOffset(5, 0);
        layOut(manager);
        assertEquals(5, helper.getFirstVisiblePosition(list));
    }

    @Test
    public void bothRefuseALayoutManagerThatIsNotLinear() {
        LinearStickyHeaderHelper helper = new LinearStickyHeaderHelper();
        DividerItemDecoration decoration = new DividerItemDecoration(activity);
        layOut(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        assertThrows(IllegalStateException.class, () -> helper.isReverseLayout(list));
        assertThrows(IllegalStateException.class, () -> helper.getFirstVisiblePosition(list));
        // The staggered grid still attaches children, so the exception is expected from the
        // decoration itself rather than from a missing row.
        assertThrows(IllegalStateException.class, () -> offsets(decoration));
    }
}
