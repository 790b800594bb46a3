// Stand-in for the SuperTextView library's ShapeLinearLayout (com.allen.library), which no registry here serves:
// the app uses it as a plain clickable LinearLayout with a background set in the layout.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
