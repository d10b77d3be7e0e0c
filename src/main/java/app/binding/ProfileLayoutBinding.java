/*
 * Binds the views of one CardView-rooted layout to named final fields. The static inflate method
 * inflates the layout and looks up each required child by id in a fixed order, throwing as soon as
 * one is missing. Otherwise it passes the found views by position to the constructor, which stores
 * them under field names that often differ from both the parameter names and the local names in
 * inflate. Field references never change after construction, and getRoot returns the CardView
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;
import com.galleren.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class ProfileLayoutBinding implements ViewBinding {
    @NonNull
    public final CardView rootNode;

    /**
     * Holds the FrameLayout from inflate's first lookup, under id 2131427545.
     */
    @NonNull
    public final FrameLayout actionSlot;

    /**
     * Receives the actionButton parameter, which is the DuaButton that inflate finds under
     * 2131427546.
     */
    @NonNull
    public final DuaButton addPhotoBtn;

    /**
     * Holds the wrapper binding of the included layout, not the included View, so that layout's
     * children are reached through this object.
     */
    @NonNull
    public final ProfileInfoBadgeBinding badge;

    /**
     * Receives the badgeContainer parameter, which is the FrameLayout under 2131427763.
     */
    @NonNull
    public final FrameLayout bottomSide;

    /**
     * Receives the badgeFrame parameter, which is the MaterialCardView under 2131428149.
     */
    @NonNull
    public final MaterialCardView card2;

    /**
     * Receives the bodyText parameter, which is the TextView under 2131428161.
     */
    @NonNull
    public final TextView distance;

    /**
     * Receives the doodleIcon parameter, which is the ImageView under 2131428392.
     */
    @NonNull
    public final ImageView flyMode;

    @NonNull
    public final MaterialCardView doodleShell;

    /**
     * Receives the footerList parameter, which is the RecyclerView under 2131428789.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Receives the footerSlot parameter, which is the FrameLayout under 2131428899.
     */
    @NonNull
    public final FrameLayout leftSide;

    @NonNull
    public final MaterialCardView footerTile;

    /**
     * Receives the iconTileList parameter, which is the RecyclerView under 2131428996.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Typed as a plain View, so any view class under 2131429379 is accepted.
     */
    @NonNull
    public final View leadingRuler;

    /**
     * Receives the media parameter, which is the FrameLayout found under R.id.right_side.
     */
    @NonNull
    public final FrameLayout rightSide;

    /**
     * Receives the mediaContainer parameter, which is the TabLayout under 2131429850.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Receives the metricsContainer parameter, which is the FrameLayout under 2131430023.
     */
    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final MaterialCardView metricsShell;

    /**
     * Receives the pairedLabel parameter, which is the TextView under 2131430124.
     */
    @NonNull
    public final TextView text2;

    /**
     * Receives the settingsContainer parameter, which is the ConstraintLayout under 2131430126.
     */
    @NonNull
    public final ConstraintLayout userBasicInfo;

    /**
     * Receives the socialIcon parameter, which is the ImageView under 2131430138.
     */
    @NonNull
    public final ImageView userImage;

    /**
     * Receives the socialMessage parameter, which is the TextView under 2131430144.
     */
    @NonNull
    public final TextView text1;

    /**
     * Filled from inflate's firstImageButton, found under 2131428152.
     */
    @NonNull
    public final AppCompatImageButton dislikeActionButton;

    /**
     * Filled from inflate's secondImageView, found under 2131428787.
     */
    @NonNull
    public final AppCompatImageView instachatButton;

    /**
     * Filled from inflate's secondImageButton, found under 2131428908.
     */
    @NonNull
    public final AppCompatImageButton likeActionButton;

    /**
     * Filled from inflate's thirdImageButton, found under 2131429842.
     */
    @NonNull
    public final AppCompatImageButton undoButton;

    public ProfileLayoutBinding(@NonNull CardView rootNode, @NonNull FrameLayout actionSlot,
            @NonNull DuaButton actionButton, @NonNull ProfileInfoBadgeBinding actionRow,
            @NonNull FrameLayout badgeContainer, @NonNull MaterialCardView badgeFrame,
            @NonNull TextView bodyText, @NonNull ImageView doodleIcon,
            @NonNull MaterialCardView doodleShell, @NonNull RecyclerView footerList,
            @NonNull FrameLayout footerSlot, @NonNull MaterialCardView footerTile,
            @NonNull RecyclerView iconTileList, @NonNull View leadingRuler,
            @NonNull FrameLayout media, @NonNull TabLayout mediaContainer,
            @NonNull FrameLayout metricsContainer, @NonNull MaterialCardView metricsShell,
            @NonNull TextView pairedLabel, @NonNull ConstraintLayout settingsContainer,
            @NonNull ImageView socialIcon, @NonNull TextView socialMessage,
            @NonNull AppCompatImageButton dislikeActionButton, @NonNull AppCompatImageView instachatButton,
            @NonNull AppCompatImageButton likeActionButton, @NonNull AppCompatImageButton undoButton) {
        this.rootNode = rootNode;
        this.actionSlot = actionSlot;
        this.addPhotoBtn = actionButton;
        this.badge = actionRow;
        this.bottomSide = badgeContainer;
        this.card2 = badgeFrame;
        this.distance = bodyText;
        this.flyMode = doodleIcon;
        this.doodleShell = doodleShell;
        this.recyclerView = footerList;
        this.leftSide = footerSlot;
        this.footerTile = footerTile;
        this.list = iconTileList;
        this.leadingRuler = leadingRuler;
        this.rightSide = media;
        this.tabLayout = mediaContainer;
        this.frame1 = metricsContainer;
        this.metricsShell = metricsShell;
        this.text2 = pairedLabel;
        this.userBasicInfo = settingsContainer;
        this.userImage = socialIcon;
        this.text1 = socialMessage;
        this.dislikeActionButton = dislikeActionButton;
        this.instachatButton = instachatButton;
        this.likeActionButton = likeActionButton;
        this.undoButton = undoButton;
    }

    /**
     * Returns the CardView that inflate cast and stored. When attachToParent is true, this is also
     * the view that was added to parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootNode;
    }

    /**
     * Returns only if every required child is found; otherwise it throws NullPointerException
     * naming the first missing id. parent may be null only when attachToParent is false.
     */
    @NonNull
    public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout root rather than parent, while a
        // non-null parent still supplies layout params. Attaching is then done by hand just below.
        View rootView = inflater.inflate(2131624540, parent, false);
        if (attachToParent) {
            // This runs before any lookup, so when a required view is missing, the root is already
            // in parent at the moment the exception is thrown.
            parent.addView(rootView);
        }
        // Every required child view is looked up; the id of the first missing one is reported.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below. Because id is
        // reassigned just before every lookup, it still holds the id that was not found. Only the
        // return at the end of the block skips the throw.
        missingId: {
            id = 2131427545;
            // The result type is inferred from the local variable, so a view of another class
            // under this id fails with ClassCastException instead of the missing-view error.
            FrameLayout actionSlot = ViewBindings.findChildViewById(rootView, id);
            if (actionSlot == null) {
                break missingId;
            }

            id = 2131427546;
            DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131427678;
            // This is an included layout. It is found as a plain View and wrapped by
            // ProfileInfoBadgeBinding.bind only after the null check has passed.
            View actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }
            ProfileInfoBadgeBinding actionRowBinding = ProfileInfoBadgeBinding.bind(actionRow);

            id = 2131427741;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131427763;
            FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = 2131427812;
            LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }

            id = 2131427995;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131428149;
            MaterialCardView badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = 2131428152;
            AppCompatImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
            if (firstImageButton == null) {
                break missingId;
            }

            id = 2131428155;
            AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = 2131428161;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = 2131428392;
            ImageView doodleIcon = ViewBindings.findChildViewById(rootView, id);
            if (doodleIcon == null) {
                break missingId;
            }

            id = 2131428560;
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = 2131428561;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            id = 2131428562;
            Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
            if (thirdGuideline == null) {
                break missingId;
            }

            // Referenced through the R class rather than a numeric literal. The lookup and failure
            // handling are the same as for the other ids.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131428781;
            MaterialCardView doodleShell = ViewBindings.findChildViewById(rootView, id);
            if (doodleShell == null) {
                break missingId;
            }

            id = 2131428787;
            AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = 2131428789;
            RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
            if (footerList == null) {
                break missingId;
            }

            id = 2131428899;
            FrameLayout footerSlot = ViewBindings.findChildViewById(rootView, id);
            if (footerSlot == null) {
                break missingId;
            }

            id = 2131428906;
            MaterialCardView footerTile = ViewBindings.findChildViewById(rootView, id);
            if (footerTile == null) {
                break missingId;
            }

            id = 2131428908;
            AppCompatImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
            if (secondImageButton == null) {
                break missingId;
            }

            id = 2131428935;
            AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = 2131428996;
            RecyclerView iconTileList = ViewBindings.findChildViewById(rootView, id);
            if (iconTileList == null) {
                break missingId;
            }

            id = 2131429379;
            // Accepts any view class because the local is typed View.
            View leadingRuler = ViewBindings.findChildViewById(rootView, id);
            if (leadingRuler == null) {
                break missingId;
            }

            id = 2131429457;
            ImageView sideImage = ViewBindings.findChildViewById(rootView, id);
            if (sideImage == null) {
                break missingId;
            }

            // The FrameLayout under R.id.right_side is called media here and ends up in the
            // rightSide field.
            id = R.id.right_side;
            FrameLayout media = ViewBindings.findChildViewById(rootView, id);
            if (media == null) {
                break missingId;
            }

            id = 2131429842;
            AppCompatImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageButton == null) {
                break missingId;
            }

            id = 2131429850;
            TabLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = 2131430023;
            FrameLayout metricsContainer = ViewBindings.findChildViewById(rootView, id);
            if (metricsContainer == null) {
                break missingId;
            }

            id = 2131430087;
            MaterialCardView metricsShell = ViewBindings.findChildViewById(rootView, id);
            if (metricsShell == null) {
                break missingId;
            }

            id = 2131430091;
            AppCompatImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
            if (fourthImageView == null) {
                break missingId;
            }

            id = 2131430124;
            TextView pairedLabel = ViewBindings.findChildViewById(rootView, id);
            if (pairedLabel == null) {
                break missingId;
            }

            id = 2131430126;
            ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingsContainer == null) {
                break missingId;
            }

            id = 2131430138;
            ImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
            if (socialIcon == null) {
                break missingId;
            }

            id = 2131430140;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = 2131430144;
            TextView socialMessage = ViewBindings.findChildViewById(rootView, id);
            if (socialMessage == null) {
                break missingId;
            }

            // Arguments are positional, and several share a type: five FrameLayouts, four
            // MaterialCardViews and three AppCompatImageButtons. A swap between them still
            // compiles but puts views in the wrong fields. The CardView cast requires the layout's
            // top element to be a CardView.
            return new ProfileLayoutBinding((CardView) rootView, actionSlot, actionButton,
                    actionRowBinding, badgeContainer, badgeFrame, bodyText, doodleIcon,
                    doodleShell, footerList, footerSlot, footerTile, iconTileList,
                    leadingRuler, media, mediaContainer, metricsContainer,
                    metricsShell, pairedLabel, settingsContainer, socialIcon, socialMessage,
                    firstImageButton, secondImageView, secondImageButton, thirdImageButton);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName yields
        // a name of the form package:type/entry, and it throws Resources.NotFoundException if the
        // id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
