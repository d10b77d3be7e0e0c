/*
 * Plain holder for five views and their ConstraintLayout root. Every field is final and set only
 * by the constructor, which checks nothing, so callers must pass matching views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding of fragment_bottom_sheet_watch_liked_you_ad; the sheet looks its views up itself.
 */
public final class WatchLikedYouAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DuaButton watchRewardedVideoButton;

    @NonNull
    public final TextView loading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView watchAdsForLikedYou;

    @NonNull
    public final TextView title;

    public WatchLikedYouAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull DuaButton watchRewardedVideoButton, @NonNull TextView loading,
            @NonNull ProgressBar progressBar, @NonNull TextView watchAdsForLikedYou,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.watchRewardedVideoButton = watchRewardedVideoButton;
        this.loading = loading;
        this.progressBar = progressBar;
        this.watchAdsForLikedYou = watchAdsForLikedYou;
        this.title = title;
    }

    /**
     * Narrowing the return type to ConstraintLayout lets callers use layout-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
