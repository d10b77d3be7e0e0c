/*
 * Ties the views of a channel header layout to typed fields so callers can reach them without
 * repeated lookups. The static bind method searches the inflated view tree for each required child
 * by ID in a fixed order. It either builds the binding from the found views or throws, naming the
 * first ID it could not find. The instance then only hands out those views, with getRoot returning
 * the outer FrameLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

/**
 * A view binding for the Channel header.
 */
@SuppressWarnings("D")
public final class ChannelHeaderBinding implements ViewBinding {
    /**
     * The outer container of the header; bind fills it with the same view it searched, cast to
     * FrameLayout.
     */
    @NonNull public final FrameLayout rootView;
    /**
     * Filled from the view with ID bannerImage, so the field name and the layout ID differ; search
     * for bannerImage when changing the layout.
     */
    @NonNull public final GifView bannerGif;
    @NonNull public final FrameLayout channelAvatarContainer;
    @NonNull public final TextView channelName;
    @NonNull public final View darkOverlay;
    @NonNull public final FrameLayout headerBackground;
    @NonNull public final ImageButton infoButton;
    @NonNull public final GifView userChannelGifAvatar;
    @NonNull public final TextView userName;
    @NonNull public final ImageView verifiedBadge;

    /**
     * Stores each view as given without checking it, so callers other than bind must pass real
     * views in the declared order.
     */
    public ChannelHeaderBinding(@NonNull FrameLayout rootView, @NonNull GifView bannerGif,
            @NonNull FrameLayout channelAvatarContainer, @NonNull TextView channelName,
            @NonNull View darkOverlay, @NonNull FrameLayout headerBackground, @NonNull ImageButton infoButton,
            @NonNull GifView userChannelGifAvatar, @NonNull TextView userName, @NonNull ImageView verifiedBadge) {
        this.rootView = rootView;
        this.bannerGif = bannerGif;
        this.channelAvatarContainer = channelAvatarContainer;
        this.channelName = channelName;
        this.darkOverlay = darkOverlay;
        this.headerBackground = headerBackground;
        this.infoButton = infoButton;
        this.userChannelGifAvatar = userChannelGifAvatar;
        this.userName = userName;
        this.verifiedBadge = verifiedBadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID most recently looked up, so after a failed lookup it still names the
        // missing view once control leaves the block.
        int id;
        // The nested checks mean a null result skips every later lookup and falls out of this
        // block to the throw below; only a full set of eleven found views reaches the return.
        missingId:
        {
            id = R.id.avatarTopGuideline;
            // The guideline must be present for bind to succeed but is not passed to the
            // constructor, so the binding keeps no field for it.
            Guideline avatarTopGuideline = rootView.findViewById(id);
            if (avatarTopGuideline != null) {
                id = R.id.bannerImage;
                GifView bannerImage = rootView.findViewById(id);
                if (bannerImage != null) {
                    id = R.id.channelAvatarContainer;
                    FrameLayout channelAvatarContainer = rootView.findViewById(id);
                    if (channelAvatarContainer != null) {
                        id = R.id.channelName;
                        TextView channelName = rootView.findViewById(id);
                        if (channelName != null) {
                            id = R.id.darkOverlay;
                            View darkOverlay = rootView.findViewById(id);
                            if (darkOverlay != null) {
                                id = R.id.headerBackground;
                                FrameLayout headerBackground = rootView.findViewById(id);
                                if (headerBackground != null) {
                                    id = R.id.headerLayout;
                                    // Like the guideline, the header layout is required but not
                                    // stored.
                                    ConstraintLayout headerLayout = rootView.findViewById(id);
                                    if (headerLayout != null) {
                                        id = R.id.infoButton;
                                        ImageButton infoButton = rootView.findViewById(id);
                                        if (infoButton != null) {
                                            id = R.id.userChannelGifAvatar;
                                            GifView userChannelGifAvatar = rootView.findViewById(id);
                                            if (userChannelGifAvatar != null) {
                                                id = R.id.userName;
                                                TextView userName = rootView.findViewById(id);
                                                if (userName != null) {
                                                    id = R.id.verifiedBadge;
                                                    ImageView verifiedBadge = rootView.findViewById(id);
                                                    if (verifiedBadge != null) {
                                                        // The cast throws ClassCastException if the searched
                                                        // view is not a FrameLayout, and it runs only after
                                                        // every lookup has passed.
                                                        return new ChannelHeaderBinding((FrameLayout) rootView, bannerImage,
                                                                channelAvatarContainer, channelName, darkOverlay, headerBackground, infoButton,
                                                                userChannelGifAvatar, userName, verifiedBadge);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if userName is absent, id still equals R.id.userName here, and getResourceName
        // turns it into a readable name ending in id/userName for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
