/*
 * Binds a GifView inside a ConstraintLayout and requires that a sound icon is also present. bind
 * throws naming the first missing ID; only the GifView and the root are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

/**
 * A view binding for the Gif view with sound UI.
 */
@SuppressWarnings("D")
public final class GifSoundBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final GifView gifView;

    public GifSoundBinding(@NonNull ConstraintLayout rootView, @NonNull GifView gifView) {
        this.rootView = rootView;
        this.gifView = gifView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GifSoundBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.gifView;
            GifView gifView = rootView.findViewById(id);
            if (gifView == null) break missingId;

            // The cast runs before the sound icon is checked, so a root that is not a
            // ConstraintLayout throws ClassCastException even if the icon is also missing.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.soundIcon;
            ImageView soundIcon = rootView.findViewById(id);
            if (soundIcon == null) break missingId;

            // The sound icon is required for bind to succeed but is not stored, so callers cannot
            // reach it through the binding.
            return new GifSoundBinding(root, gifView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
