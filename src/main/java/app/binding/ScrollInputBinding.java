/*
 * Wraps the scroll_input layout, a ScrollView holding an EditText and a DuaButton, in typed public
 * fields. The inflate overloads create the tree detached, attach it only when asked, and pass the
 * root to bind. bind looks up the input and then the button, throwing with the missing view's
 * resource name on the first failure and otherwise building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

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

    @NonNull
    public static ScrollInputBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives a holder whose root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the ScrollView itself is the root that bind casts.
        View root = inflater.inflate(R.layout.scroll_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view that was not
        // found.
        missingId: {
            id = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.submitButton;
            DuaButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new ScrollInputBinding((ScrollView) rootView, inputText, submitButton);
        }
        // If inputText is missing, id still holds its id and the message names it; the button is
        // then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
