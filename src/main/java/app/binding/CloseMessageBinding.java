/*
 * Holds a ConstraintLayout root with a close ImageButton and a message TextView, all supplied
 * through the constructor, and getRoot returns the layout. Nothing here inflates or looks up
 * views, so callers must pass views already found in the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CloseMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView messageText;

    public CloseMessageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton closeButton,
                               @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
