// Stand-in for the Giphy SDK's UI (com.giphy.sdk:ui, served by no registry):
// a plain ImageView in place of its GIF view.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
