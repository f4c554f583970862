package com.belsatro.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Uses OverScroller on API 9 and up, and Scroller below. isPreGingerbread tells which field is
 * set; the other stays null.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class ScrollerCompat {

    final TouchImageView view;
    OverScroller overScroller;
    final boolean isPreGingerbread;
    Scroller scroller;

    public ScrollerCompat(TouchImageView view, Context context) {
        this.view = view;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            isPreGingerbread = true;
            scroller = new Scroller(context);
            return;
        } else {
            isPreGingerbread = false;
            overScroller = new OverScroller(context);
            return;
        }
    }
}
