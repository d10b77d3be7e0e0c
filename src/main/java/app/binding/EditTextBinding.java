/*
 * Data binding that two-way binds an EditText to the old-password LiveData of a SettingsViewModel
 * and fills a title with a formatted string. setSettings stores the view model, sets bit 2 and
 * requests a rebind. executeBindings then reads the LiveData, registers it as observed field 0 and
 * writes its value into the field. When that LiveData changes, onFieldChange sets bit 1 so the
 * next pass copies the new value. Typed text flows back through the inverse listener.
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
import com.google.android.material.textfield.TextInputLayout;
import com.galleren.android.R;

public final class EditTextBinding extends FragmentInputNewPasswordBinding {
   /**
    * Maps view IDs to slots 3 to 9 of the bindings array. Slots 0 to 2 are not listed; they hold
    * the root and the two views whose tags the constructor clears.
    */
   @Nullable
   public static final SparseIntArray idMap;
   // Writes text typed into the field back to the view model.
   public final InverseBindingListener textWatcher = new InverseBindingListener() {
      @Override
      public final void onChange() {
         // Reads the field and the outer binding's current settings at the moment of change, so a
         // null view model or a null LiveData drops the input.
         FragmentInputNewPasswordBinding binding = EditTextBinding.this;
         String text = TextViewBindingAdapter.getTextString(binding.editTextPasswordNew);
         SettingsViewModel settings = binding.settings;
         if (settings != null) {
            MutableLiveData<String> input = settings.getOldPasswordInput();
            if (input != null) {
               input.setValue(text);
            }
         }
      }
   };
   /**
    * Bit 1 means the observed LiveData changed, bit 2 means settings changed, and bit 4 means
    * one-time setup is pending. Zero means nothing to rebind.
    */
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      idMap = ids;
      ids.put(2131429325, 3);
      idMap.put(2131429422, 4);
      idMap.put(2131429421, 5);
      idMap.put(R.id.progressBar, 6);
      idMap.put(2131429419, 7);
      idMap.put(2131430073, 8);
      idMap.put(2131430051, 9);
   }

   public EditTextBinding(@NonNull View view, @Nullable DataBindingComponent component) {
      // Ten slots: the root at 0, the two expression-bound views at 1 and 2, and the seven mapped
      // IDs at 3 to 9.
      this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, idMap));
   }

   private EditTextBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (EditText) bindings[1], (TextView) bindings[2]);
      EditText editText = (EditText) bindings[1];
      TextView errorMessage = (TextView) bindings[3];
      TextView optionalText = (TextView) bindings[7];
      TextInputLayout inputLayout = (TextInputLayout) bindings[5];
      TextView helperText = (TextView) bindings[4];
      ProgressBar progressBar = (ProgressBar) bindings[6];
      TextView titleView = (TextView) bindings[2];
      TextView captionView = (TextView) bindings[9];
      TextView subtitleView = (TextView) bindings[8];
      // invalidateAll below overwrites this, leaving only the setup bit 4 set.
      this.dirtyFlags = -1L;
      this.editTextPasswordNew.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.titleView.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setSettings(@Nullable SettingsViewModel settings) {
      this.settings = settings;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(48);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         // The flags are read and cleared under the lock, so changes that arrive during this pass
         // set fresh bits for the next one.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      SettingsViewModel settings = this.settings;
      // Mask 7 covers all three bits, so a LiveData change, a new view model or the first pass
      // each refresh the text. For example, dirty 4 gives changed 4.
      long changed = 7L & dirty;
      String value;
      if (changed != 0L) {
         LiveData<String> input;
         if (settings != null) {
            input = settings.getOldPasswordInput();
         } else {
            input = null;
         }
         // Registers field 0 on every refresh, so the binding follows the current view model's
         // LiveData and onFieldChange hears its updates.
         this.updateLiveDataRegistration(0, input);
         if (input != null) {
            value = input.getValue();
         } else {
            value = null;
         }
      } else {
         value = null;
      }

      if (changed != 0L) {
         TextViewBindingAdapter.setText(this.editTextPasswordNew, value);
      }

      if ((dirty & 4L) != 0L) {
         // Runs only when the setup bit is set, so the watcher is attached once and not on every
         // value change.
         TextViewBindingAdapter.setTextWatcher(this.editTextPasswordNew, null, null, null, this.textWatcher);
         TextView title = this.titleView;
         // Formats the title string resource with the character '6' as its argument.
         TextViewBindingAdapter.setText(title, String.format(title.getResources().getString(2132017373), Character.valueOf('6')));
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only field 0, the old-password LiveData, is observed, so any other field reports no
      // change.
      if (localFieldId != 0) {
         return false;
      }
      MutableLiveData input = (MutableLiveData) object;
      // Setting bit 1 makes the next executeBindings rewrite the text from the LiveData.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (48 == variableId) {
         this.setSettings((SettingsViewModel) variable);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}
