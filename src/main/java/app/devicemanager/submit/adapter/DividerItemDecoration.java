/*
 * Draws the theme's list divider between the rows of a RecyclerView laid out by a
 * LinearLayoutManager and reserves room for it. The drawable is read once from
 * android.R.attr.listDivider in the constructor. getItemOffsets and onDraw both ask getOrientation
 * for the layout direction on every call, so a vertical list gets a line below each child and a
 * horizontal list gets a line to the right of each child. A layout manager that is not a
 * LinearLayoutManager makes both methods throw IllegalStateException.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute list for obtainStyledAttributes; index 0 of the returned array is listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray has to be recycled after use; the Drawable already read from it stays
        // usable.
        styledAttributes.recycle();
    }

    private int getOrientation(RecyclerView parent) {
        LinearLayoutManager layoutManager;
        try {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } catch (ClassCastException e) {
            throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
        return layoutManager.getOrientation();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
         super.onDraw(c, parent, state);
        // A VERTICAL list stacks its rows, so the lines between them run horizontally; the draw
        // methods are named after the line's direction, not the list's.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL)
            drawHorizontal(c, parent);
        else
            drawVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         super.getItemOffsets(outRect, view, parent, state);

            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The bottom offset equals the divider's height, so rows are pushed apart by exactly
            // the band that drawHorizontal fills.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just right of the child's right margin, no further left than the
            // left padding, and is one divider width wide, cut off at the right padding edge.
            final int dividerLeft = Math.max(left,child.getRight() + params.rightMargin);
            final int dividerRight = Math.min(right,dividerLeft + divider.getIntrinsicWidth());
            divider.setBounds(dividerLeft, top, dividerRight, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child ending at 200 with bottom margin 8 and a 2-pixel divider gets a line from
            // 208 to 210, unless the padded bottom limit is below 210. Every visible child gets a
            // line, the last one included.
            final int dividerTop = Math.max(top,child.getBottom() + params.bottomMargin);
            final int dividerBottom = Math.min(bottom,dividerTop + divider.getIntrinsicHeight());
            divider.setBounds(left, dividerTop, right, dividerBottom);
            divider.draw(canvas);
         }
    }}
