/*
 * Abstract data binding base for a settings panel with thirteen view fields: images, text views,
 * plain divider views, a frame and two ConstraintLayouts. The inflate methods defer to
 * ViewDataBinding.inflateInternal, which returns the concrete subclass registered for the layout;
 * that subclass fills the fields through this constructor and implements setSettings.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.settings.SettingsViewModel;

import com.galleren.android.R;

public abstract class SettingsPanelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ImageView iconExtra;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final View separator;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order, and several neighbours share a type (five
     * ImageViews, three plain Views), so callers such as SettingsPanelImplBinding must match
     * positions exactly.
     */
    public SettingsPanelBinding(Object _bindingComponent, View _root, ImageView avatarImage,
                                FrameLayout frameContainer, ImageView badgeImage, View dividerTop, View dividerBottom,
                                ImageView iconStart, ImageView iconEnd, ImageView iconExtra, ConstraintLayout innerLayout,
                                View separator, ConstraintLayout contentLayout, TextView primaryText,
                                TextView secondaryText) {
        // Zero local fields, so no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.frameContainer = frameContainer;
        this.badgeImage = badgeImage;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconExtra = iconExtra;
        this.innerLayout = innerLayout;
        this.separator = separator;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setSettings(@Nullable SettingsViewModel settings);

    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout named here and binds it in one call; the object returned is the
        // concrete subclass, not this abstract type.
        return ViewDataBinding.<SettingsPanelBinding>inflateInternal(inflater, R.layout.fragment_account_verification, root, attachToRoot, component);
    }
}
