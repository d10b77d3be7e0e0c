/*
 * Keeps the views of one dialog layout in public final fields, so callers reach them without
 * lookups. Unlike the other view bindings here it has no inflate or bind factory: whoever creates
 * it must find each view and pass it to the constructor. getRoot then hands back the root layout
 * with its ConstraintLayout type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * Holds the verification result dialog's views: the result, pose and camera pictures, the texts,
 * the tips and the action button. VerificationResultFragment looks them up itself.
 */
public final class ImageVerificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cameraImage;

    @NonNull
    public final DuaButton actionButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final ImageView poseImage;

    @NonNull
    public final LinearLayout poseLayout;

    @NonNull
    public final TextView tipOneText;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final TextView tipTwoText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    public ImageVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraImage,
            @NonNull DuaButton actionButton, @NonNull TextView descriptionText,
            @NonNull ImageView resultImage, @NonNull ImageView poseImage,
            @NonNull LinearLayout poseLayout, @NonNull TextView tipOneText,
            @NonNull LinearLayout tipLayout, @NonNull TextView tipTwoText,
            @NonNull TextView titleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.cameraImage = cameraImage;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.resultImage = resultImage;
        this.poseImage = poseImage;
        this.poseLayout = poseLayout;
        this.tipOneText = tipOneText;
        this.tipLayout = tipLayout;
        this.tipTwoText = tipTwoText;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    /**
     * Returns the stored root with its ConstraintLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
