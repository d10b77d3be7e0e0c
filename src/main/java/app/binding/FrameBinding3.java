package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose only view is the root frame layout.
 */
public final class FrameBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public FrameBinding3(@NonNull FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }

}
