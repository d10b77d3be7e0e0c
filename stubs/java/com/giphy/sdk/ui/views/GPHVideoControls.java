// Stand-in for the Giphy SDK's UI (com.giphy.sdk:ui, served by no registry):
// a plain FrameLayout in place of its video controls.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GPHVideoControls extends FrameLayout {
    public GPHVideoControls(Context context) {
        super(context);
    }

    public GPHVideoControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
