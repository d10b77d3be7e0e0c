/*
 * View binding for a row under a ConstraintLayout root with close and back ImageButtons, a
 * RoundedProgressBar held as actionBtn, and a title TextView. Only bind is provided, so the caller
 * must supply a view that is already inflated. bind finds the four children in a fixed order, so
 * each field is non-null once construction succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.RoundedProgressBar;

public final class RoundedProgressRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton closeBtn;
    @NonNull
    public final RoundedProgressBar actionBtn;
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored by position; for example, button becomes actionBtn and back becomes
     * backBtn.
     */
    public RoundedProgressRowBinding(@NonNull ConstraintLayout root
            , @NonNull ImageButton close, @NonNull RoundedProgressBar button
            , @NonNull ImageButton back, @NonNull TextView title) {
        this.rootView = root;
        this.closeBtn = close;
        this.actionBtn = button;
        this.backBtn = back;
        this.titleText = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedProgressRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order close, action, back, title, and the first one missing stops the
        // block. For example, if both back and title are absent, only back's id is reported.
        missingId: {
            id = com.galleren.android.R.id.closeBtn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = com.galleren.android.R.id.actionBtn;
            RoundedProgressBar actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = com.galleren.android.R.id.backBtn;
            ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = com.galleren.android.R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout.
            return new RoundedProgressRowBinding((ConstraintLayout) rootView, closeBtn, actionBtn, backBtn, titleText);
        }
        // getResourceName turns the failing id into its full resource name for the message;
        // Resources throws NotFoundException if the id does not resolve to a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
