/*
 * Two-way binding between a password text field and the password LiveData of a SettingsViewModel.
 * setSettingsItem stores the model, marks it dirty and requests a rebind. executeBindings clears
 * the flags, re-registers the LiveData and copies its value into the field. Edits flow back
 * through the inverse listener into the same LiveData, and its changes return through
 * onFieldChange to trigger the next rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

import com.galleren.android.settings.SettingsViewModel;
import com.galleren.android.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsInputBinding extends SettingsInputBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the typed text back into the view model's password input.
    public final InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // If no view model is set yet, the typed text is read but not stored.
            String string = TextViewBindingAdapter.getTextString(editTextPasswordCurrent);
            SettingsViewModel viewModel = mSettingsItem;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getPasswordInput();
                if (liveData != null) {
                    liveData.setValue(string);
                }
            }
        }
    };
    /**
     * Bits: 1 is the password LiveData value, 4 the settings item and 8 a full refresh. All bits
     * start set, so the first bind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 2 to 5; slot 0 is the root and slot 1 comes from the layout's
        // binding tags.
        sViewsWithIds.put(2131428064, 2);
        sViewsWithIds.put(2131429422, 3);
        sViewsWithIds.put(2131429421, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public SettingsInputBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private SettingsInputBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (EditText) bindings[1], (ProgressBar) bindings[5]);
        TextView textView = (TextView) bindings[2];
        TextInputLayout textInputLayout = (TextInputLayout) bindings[4];
        TextView textView2 = (TextView) bindings[3];
        editTextPasswordCurrent.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setEnabledState(@Nullable Boolean enabledFlag) {}

    @Override
    public final void setSettingsItem(@Nullable SettingsViewModel settingsItem) {
        this.mSettingsItem = settingsItem;
        synchronized (this) {
            // OR keeps a pending full-refresh bit.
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
        SettingsViewModel viewModel = mSettingsItem;
        // 0xd is 8 | 4 | 1, so the text is reloaded on a full refresh, a new settings item or a
        // new password value. For example, after setSettingsItem, 4 & 0xd = 4.
        long textFlags = 0xdL & dirtyFlags;
        String value;
        if (textFlags != 0L) {
            LiveData<String> passwordInput;
            if (viewModel != null) {
                passwordInput = viewModel.getPasswordInput();
            } else {
                passwordInput = null;
            }
            // Ties the LiveData to local field id 0, which onFieldChange checks. Passing null
            // drops the old registration when the model goes away.
            updateLiveDataRegistration(0, passwordInput);
            if (passwordInput != null) {
                value = passwordInput.getValue();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (textFlags != 0L) {
            // The adapter leaves the field alone when the text already matches, so echoes of the
            // user's own typing do not loop back.
            TextViewBindingAdapter.setText(editTextPasswordCurrent, value);
        }
        // The watcher is attached only on a full refresh and after the first setText, so loading
        // the initial value does not trigger a write back.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(editTextPasswordCurrent, null, null, null, inputandroidTextAttrChanged);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone covers every branch of executeBindings, since both checks there include
            // it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only the password LiveData, registered as field 0, is observed.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) object;
        // A whole-value change sets bit 1, so the next bind rewrites the field.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 15 and 48 are the two variable ids this binding takes; any other id returns false.
        if (15 == variableId) {
            Boolean enabledFlag = (Boolean) value;
        } else {
            if (48 != variableId) {
                return false;
            }
            setSettingsItem((SettingsViewModel) value);
        }
        return true;
    }
}
