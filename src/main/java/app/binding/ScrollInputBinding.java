package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * The root is a ScrollView, not a ConstraintLayout, and getRoot returns it as a plain View.
 */
public final class ScrollInputBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final DuaButton submitButton;

    public ScrollInputBinding(@NonNull ScrollView root, @NonNull EditText input,
                              @NonNull DuaButton button) {
        this.rootView = root;
        this.inputText = input;
        this.submitButton = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
