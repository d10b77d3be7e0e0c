/*
 * Binds item_message_calls_disallowed to typed fields, inflating the layout or wrapping an already
 * inflated tree. Every path goes through bind, which looks up content, txtDate, txtMessage,
 * contentTxt and txtTime in order. It throws a NullPointerException naming the first absent one,
 * so no binding is built with a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

/**
 * View binding of item_message_calls_disallowed: the other user's calls-disallowed message in the conversation list.
 */
public final class MissedCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView txtDate;

    /**
     * Bound as a ConstraintLayout; the typed assignment in bind throws ClassCastException if the
     * view under this id is of another type.
     */
    @NonNull
    public final ConstraintLayout txtMessage;

    @NonNull
    public final TextView contentTxt;

    @NonNull
    public final TextView txtTime;

    /**
     * Private constructor reached only from bind after all five views were found.
     */
    private MissedCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull TextView txtDate,
            @NonNull ConstraintLayout txtMessage,
            @NonNull TextView contentTxt,
            @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.content = content;
        this.txtDate = txtDate;
        this.txtMessage = txtMessage;
        this.contentTxt = contentTxt;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissedCallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so XML layout_ attributes on the root are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissedCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the new root; attaching, when asked, is
        // done by addView next and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_calls_disallowed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissedCallBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block jumps past the constructor to the throw, and id keeps the value
        // set just before the failed lookup.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            ConstraintLayout txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.contentTxt;
            TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
            if (contentTxt == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            return new MissedCallBinding((ConstraintLayout) rootView, content, txtDate, txtMessage, contentTxt, txtTime);
        }
        // The exception text comes from the resource name; for example a missing txtTime yields a
        // message ending in id/txtTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
