/*
 * Two-way data binding between a pin entry screen and a SettingsViewModel. Setters store a
 * variable, set a dirty bit and request a rebind; executeBindings takes and clears the bits, then
 * updates only the views whose inputs changed. Typed digits flow back through the inverse listener
 * into the view model's reset code LiveData. Changes to that LiveData arrive in onFieldChange and
 * mark the field text for rebinding. Tapping the title runs onClick, which asks the view model to
 * send a code.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chat.ui.ClickListener;
import app.util2.BindingAdapters;

import com.galleren.android.settings.SettingsViewModel;
import com.galleren.android.views.SquarePinField;
import com.galleren.android.R;

public final class PinInputBinding extends PinEntryBaseBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the entered code back into the view model's reset code input.
    public final InverseBindingListener pinFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads mSettingsItem at the moment of the change, so text typed before a view model
            // is set is not stored anywhere.
            String string = TextViewBindingAdapter.getTextString(pinField);
            SettingsViewModel settings = mSettingsItem;
            if (settings != null) {
                MutableLiveData<String> liveData = settings.getPasswordResetCodeInput();
                if (liveData != null) {
                    liveData.setValue(string);
                }
            }
        }
    };
    /**
     * Bits: 1 is the reset code LiveData value, 2 the enabled flag, 4 the settings item and 8 a
     * full refresh. All bits start set, so a bind is pending from construction.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickListener mCallback1;

    static {
        // These four ids fill slots 4 to 7 of the bindings array; slots 0 to 3 are filled from the
        // layout's binding tags.
        sViewsWithIds.put(2131430056, 4);
        sViewsWithIds.put(2131428231, 5);
        sViewsWithIds.put(2131428265, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    public PinInputBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private PinInputBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // The base class takes error text (3), views 5 and 6, pin field (1), progress bar (7) and
        // title (2) in this order.
        super(dataBindingComponent, view, (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6],
                (SquarePinField) bindings[1], (ProgressBar) bindings[7], (TextView) bindings[2]);
        TextView textView = (TextView) bindings[4];
        // Clearing the tags that mapBindings read leaves the views' tags free for other use.
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pinField.setTag(null);
        this.errorText.setTag(null);
        setRootTag(view);
        // This callback must exist before invalidateAll, because the first executeBindings
        // attaches it to the title.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    // Resends the code to the e-mail or, failing that, to the phone number that was entered.
    @Override
    public final void onClick(int n) {
        SettingsViewModel settings = this.mSettingsItem;
        if (settings != null) {
            // The target is cleared first. Email wins when both inputs hold a value, and if
            // neither does, nothing is sent.
            settings.setVerificationTarget(null);
            if (settings.getEmailInput().getValue() != null) {
                settings.sendEmailCode();
            } else if (settings.getPhoneInput().getValue() != null) {
                settings.sendPhoneCode();
            }
        }
    }

    @Override
    public final void setEnabledFlag(@Nullable Boolean enabledFlag) {
        this.mEnabledFlag = enabledFlag;
        synchronized (this) {
            // OR preserves other pending bits, so a settings change and an enabled change made
            // before one bind are both handled.
            mDirtyFlags |= 2L;
        }
        // 39 and 48 match the variable ids that setVariable accepts.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setSettingsItem(@Nullable SettingsViewModel settingsItem) {
        this.mSettingsItem = settingsItem;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean enabledFlag = this.mEnabledFlag;
        SettingsViewModel settings = this.mSettingsItem;
        // 0xa is 8 | 2, so visibility is recomputed on a full refresh or when the enabled flag
        // changes. With only bit 4 set, 0xa & 4 = 0, and visibility is left alone.
        long enabledFlags = 0xaL & dirtyFlags;
        boolean enabled;
        boolean notEnabled;
        if (enabledFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so a missing flag counts as not enabled.
            enabled = ViewDataBinding.safeUnbox(enabledFlag);
            notEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!enabled));
        } else {
            enabled = false;
            notEnabled = false;
        }
        // 0xd is 8 | 4 | 1, so the field text is refreshed on a full refresh, a new settings item,
        // or a new value in the LiveData.
        long codeFlags = 0xdL & dirtyFlags;
        String value;
        if (codeFlags != 0L) {
            LiveData<String> codeInput;
            if (settings != null) {
                codeInput = settings.getPasswordResetCodeInput();
            } else {
                codeInput = null;
            }
            // Registering under local field id 0 is what makes LiveData changes reach
            // onFieldChange with n == 0. Passing null drops the previous registration when the
            // settings item is removed.
            updateLiveDataRegistration(0, codeInput);
            if (codeInput != null) {
                value = codeInput.getValue();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        // One-time setup that runs only on a full refresh: the click listener, the typeface spans
        // on the title, and the watcher that feeds the inverse listener.
        if ((dirtyFlags & 8L) != 0L) {
            titleText.setOnClickListener(this.mCallback1);
            BindingAdapters.bindTypefaceSpans(titleText, 2132018359, 2131100143);
            TextViewBindingAdapter.setTextWatcher(pinField, null, null, null, pinFieldandroidTextAttrChanged);
        }
        if (enabledFlags != 0L) {
            // The title always gets the opposite value from the one the error text gets.
            BindingAdapters.bindVisibilityFlag(titleText, notEnabled);
            BindingAdapters.bindVisibilityFlag(errorText, enabled);
        }
        if (codeFlags != 0L) {
            // The binding adapter skips setText when the text is already the same, so a value that
            // came from the user's own typing does not loop back through the watcher.
            TextViewBindingAdapter.setText(pinField, value);
        }
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object o) {
        if (39 == n) {
            setEnabledFlag((Boolean) o);
        } else {
            if (48 != n) {
                return false;
            }
            setSettingsItem((SettingsViewModel) o);
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        boolean changed = false;
        // Only local field 0, the reset code LiveData, is observed; any other id is ignored.
        if (n != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) o;
        // Field id 0 is a change of the whole value; it sets bit 1 so that executeBindings
        // rewrites the pin field.
        if (n2 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
