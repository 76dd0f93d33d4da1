package com.callavio.kannadastatus.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Sends a tap on a TouchableSpan to that span once, when the finger lifts, and marks it to be
 * coloured on the next draw. The span's own onClick keeps its pressed state.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            TouchableSpan span = getTouchedSpan(widget, buffer, event);
            if (span != null) {
                if (action == MotionEvent.ACTION_UP) {
                    // Set before onClick so onClick already sees it.
                    span.first = true;
                    span.onClick(widget);
                    widget.invalidate();
                }
                // A DOWN on a span is consumed too, so the base class starts no handling of its
                // own.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private TouchableSpan getTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch point to layout coordinates: remove the padding, add the scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

        Layout layout = widget.getLayout();
        // There is no layout before the first measure.
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
        // When several spans cover the offset, the first returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
