package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.galleren.android.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose layout is a bare FrameLayout that getRoot returns.
 */
public final class FrameBinding4 implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public FrameBinding4(@NonNull FrameLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_highlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding4 bind(@NonNull View rootView) {
        return new FrameBinding4((FrameLayout) rootView);
    }
}
