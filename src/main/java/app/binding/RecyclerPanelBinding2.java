/*
 * View-binding holder for a panel layout: a ConstraintLayout root with three DuaButtons, an image
 * button, several image and text views, three row layouts and a RecyclerView. The constructor
 * stores each argument in the public final field of the same name and does no lookup or
 * validation, so the caller must find every view first. getRoot exposes the root for the host to
 * attach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout actionRow;

    @NonNull
    public final DuaButton actionButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final DuaButton retryButton;

    @NonNull
    public final ConstraintLayout footerRow;

    @NonNull
    public final ConstraintLayout inputRow;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final DuaButton sendButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;


    /**
     * The parameter order differs from the field declaration order. Each argument is assigned by
     * name, so callers must follow this parameter order. For example, the second argument becomes
     * actionButton and the seventh becomes sendButton, even though all three DuaButton parameters
     * share one type and the compiler cannot catch a swap.
     */
    public RecyclerPanelBinding2(
            @NonNull ConstraintLayout root,
            @NonNull DuaButton actionButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageView avatarImage,
            @NonNull ImageButton closeButton,
            @NonNull DuaButton sendButton,
            @NonNull TextView messageText,
            @NonNull ConstraintLayout inputRow,
            @NonNull DuaButton retryButton,
            @NonNull ImageView photoImage,
            @NonNull RecyclerView listView,
            @NonNull ConstraintLayout footerRow,
            @NonNull TextView counterText,
            @NonNull ConstraintLayout actionRow,
            @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight,
            @NonNull TextView statusText) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.closeButton = closeButton;
        this.sendButton = sendButton;
        this.messageText = messageText;
        this.inputRow = inputRow;
        this.retryButton = retryButton;
        this.photoImage = photoImage;
        this.listView = listView;
        this.footerRow = footerRow;
        this.counterText = counterText;
        this.actionRow = actionRow;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor; all other fields are views
        // or layouts inside it.
        return this.root;
    }
}
