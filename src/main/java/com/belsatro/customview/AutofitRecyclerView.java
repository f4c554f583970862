package com.belsatro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Grid whose column count follows the measured width when columnWidth is given. Otherwise it stays
 * at one column.
 */
public class AutofitRecyclerView extends RecyclerView {

    private GridLayoutManager layoutManager;
    /**
     * -1 means unset. It is read from android:columnWidth only when attributes are supplied.
     */
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        //Read out the columnWidth attribute
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        // Starts with one span. onMeasure raises it once a width is known.
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Example: a width of 1080 px with a columnWidth of 300 px gives 3 columns. Widths under
        // 300 px still give 1.
        if (columnWidth > 0) {
            //Now that we know how wide we are, update the span count (how many columns we have).
            //This assume the available width is the same as we measured, which it almost certainly
            //is in case of RecyclerView. Just ignore padding in this calculation.
            int numColumns = Math.max(1, getMeasuredWidth() / columnWidth);
            layoutManager.setSpanCount(numColumns);
        }
    }
}
