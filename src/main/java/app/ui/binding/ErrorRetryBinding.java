/*
 * Binds an error message, a Lottie loading animation and a retry button found inside a
 * ConstraintLayout. bind looks each up by ID in order and builds the binding only when all three
 * exist; otherwise it throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.giphy.sdk.ui.R;

/**
 * UI error retry component 
 */
@SuppressWarnings("D")
public final class ErrorRetryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView errorMessage;
    @NonNull public final LottieAnimationView loadingAnimation;
    @NonNull public final Button retryButton;

    public ErrorRetryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
            @NonNull LottieAnimationView loadingAnimation, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.loadingAnimation = loadingAnimation;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorRetryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the block through break with id already set to that view's ID,
        // so the code after the block can report it; reaching the return means all three were
        // found.
        missingId:
        {
            id = R.id.errorMessage;
            TextView errorMessage = rootView.findViewById(id);
            if (errorMessage == null) break missingId;

            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = rootView.findViewById(id);
            if (loadingAnimation == null) break missingId;

            id = R.id.retryButton;
            Button retryButton = rootView.findViewById(id);
            if (retryButton == null) break missingId;

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ErrorRetryBinding((ConstraintLayout) rootView, errorMessage, loadingAnimation, retryButton);
        }
        // Example: with no retryButton in the tree, id is R.id.retryButton and the message ends in
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
