package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * Holds a ScrollView root with an icon, a message and two DuaButtons.
 */
public final class ScrollActionBinding implements ViewBinding {
    @NonNull
    public final DuaButton cancelButton;

    @NonNull
    public final DuaButton okButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ScrollView root;


    /**
     * cancelButton and okButton share a type, so passing them in the wrong order compiles and
     * swaps them.
     */
    public ScrollActionBinding(
            @NonNull ScrollView root,
            @NonNull DuaButton cancelButton,
            @NonNull DuaButton okButton,
            @NonNull ImageView iconView,
            @NonNull TextView messageText) {

        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.iconView = iconView;
        this.messageText = messageText;
        this.root = root;
    }

    /**
     * Returns the ScrollView, which is also exposed as the public root field.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
