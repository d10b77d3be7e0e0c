// Stand-in for the Giphy SDK's UI (com.giphy.sdk:ui, served by no registry):
// a plain FrameLayout in place of its video buffering indicator.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoBufferingIndicator extends FrameLayout {
    public VideoBufferingIndicator(Context context) {
        super(context);
    }

    public VideoBufferingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
