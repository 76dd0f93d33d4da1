// Stand-in for SimpleArcLoader's com.leo.simplearcloader.SimpleArcLoader (a spinning-arcs loading view):
// here the platform's indeterminate spinner.
package com.leo.simplearcloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SimpleArcLoader extends ProgressBar {

    public SimpleArcLoader(Context context) {
        super(context);
    }

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
