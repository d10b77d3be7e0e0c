/*
 * Two-way data binding for a form with an email EditText, a label and a progress bar, driven by an
 * enabled Boolean and a StringLiveDataSource. Setters and the LiveData observer set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bits are set. The state's text is pushed into the
 * EditText, and edits flow back through inverseListener.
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
import androidx.lifecycle.MutableLiveData;

import app.contracts.StringLiveDataSource;
import app.util2.BindingAdapters;

import com.galleren.android.R;

public final class EditTextLoadingBinding extends LoginFormBinding {
    /**
     * Runs on each text change once executeBindings has installed it. It copies the field's text
     * into the state's MutableLiveData and does nothing if the state or its LiveData is null.
     */
    public final InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            EditTextLoadingBinding binding = EditTextLoadingBinding.this;
            String textString = TextViewBindingAdapter.getTextString(binding.editTextEmail);
            StringLiveDataSource state = binding.mState;
            int z = 1;
            if ((state != null ? 1 : 0) != 0) {
                MutableLiveData<String> data = state.getValueLiveData();
                if ((data == null ? 0 : z) != 0) {
                    data.setValue(textString);
                }
            }
        }
    };

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit values are 1 for a change in the observed LiveData, 2 when enabled is set, 4 when state
     * is set and 8 for a full invalidation. The field starts as -1 (all bits) and is replaced by 8
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    static {
        viewIdMap.put(2131430055, 3);
        viewIdMap.put(2131428236, 4);
        viewIdMap.put(R.id.progress_bar, 5);
        viewIdMap.put(2131428267, 6);
    }

    public EditTextLoadingBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Views are mapped once into seven slots. viewIdMap places the id-found views at slots 3
        // to 6, and the private constructor reads every slot.
        this(view, component, mapBindings(component, view, 7, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private EditTextLoadingBinding(@NonNull View view, @Nullable DataBindingComponent component, Object[] bindings) {
        super(component, view, (EditText) bindings[2], (TextView) bindings[6], (ProgressBar) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
        TextView textView = (TextView) bindings[4];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views. setRootTag then tags the root
        // with this binding.
        this.editTextEmail.setTag(null);
        constraintLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 instead of OR-ing it in, which folds any earlier partial bits into one
            // full rebind. Bit 8 alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 and 48 are the ids that setEnabled and setState pass to notifyPropertyChanged. Any
        // other id returns false and leaves both fields untouched.
        if (15 == variableId) {
            setEnabled((Boolean) variable);
        } else if (48 != variableId) {
            variableSet = false;
        } else {
            setState((StringLiveDataSource) variable);
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable StringLiveDataSource state) {
        this.mState = state;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeState((MutableLiveData) object, fieldId);
    }

    private boolean onChangeState(MutableLiveData<String> stateValue, int fieldId) {
        // fieldId 0 means the LiveData value changed. Bit 1 makes the next pass re-read the text,
        // and returning true tells the base class to schedule that pass.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flag;
        MutableLiveData<String> stateValue;
        int resId;
        boolean safeUnbox;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized step means a change arriving
            // later in this method sets fresh bits for another pass instead of being lost.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean localEnabled = this.mEnabled;
        StringLiveDataSource state2 = this.mState;
        String local = null;
        // Mask 10 combines bits 2 and 8, so the label is restyled only when enabled changed or on
        // a full rebind. safeUnbox maps null to false, so a null enabled picks the second
        // resource.
        if ((flag & 10) != 0) {
            safeUnbox = ViewDataBinding.safeUnbox(localEnabled);
            if ((flag & 10) != 0) {
                if (safeUnbox) {
                    flag |= 32;
                } else {
                    flag |= 16;
                }
            }
            resId = safeUnbox ? 2132017453 : 2132019259;
        } else {
            resId = 0;
        }
        // Mask 13 combines bits 1, 4 and 8. Example: after setState(s) only bit 4 is set. Then 4 &
        // 10 is 0, so the label is skipped, while 4 & 13 is 4, so the text is re-read from s.
        if ((13 & flag) != 0) {
            if (state2 != null) {
                stateValue = state2.getValueLiveData();
            } else {
                stateValue = null;
            }
            // Re-registering slot 0 moves the observer to the current LiveData. With a null state
            // it unregisters, and the EditText then receives null text.
            updateLiveDataRegistration(0, stateValue);
            if (stateValue != null) {
                local = stateValue.getValue();
            }
        }
        if ((13 & flag) != 0) {
            TextViewBindingAdapter.setText(this.editTextEmail, local);
        }
        // The watcher that feeds inverseListener is installed only on bit 8, that is, on the first
        // bind and after invalidateAll.
        if ((flag & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editTextEmail, null, null, null, this.inverseListener);
        }
        if ((flag & 10) != 0) {
            BindingAdapters.bindTypefaceSpans(this.label, resId, 2131099790);
        }
    }
}
