/*
 * Shapes a search or edit form for one MyInformationSearchableType. The first input layout and its
 * label are configured directly for JOB_EDUCATION or DESCRIPTION, while the error text, second
 * layout and second label are set by BindingAdapters from the type. setType ORs bit 1 into
 * mDirtyFlags, and invalidateAll replaces the flags with 4. executeBindings clears the flags under
 * the lock and reconfigures all of these views when either bit is set. Variable id 48 is accepted
 * by setVariable, but no view depends on it.
 */
package app.binding

import android.text.InputFilter
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.util2.BindingAdapters
import app.util2.dpToPxForView
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import com.google.android.material.textfield.TextInputLayout

/**
 * Slot 0 is the root ScrollView, which only has its tag cleared; the other nine slots go to the
 * parent.
 */
class SearchableInfoBinding private constructor(root0: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : MyInformationSearchBinding(bindingComponent, root0, bindings[8] as TextView, bindings[6] as ProgressBar, bindings[7] as EditText, bindings[9] as EditText, bindings[4] as TextView, bindings[2] as TextInputLayout, bindings[5] as TextInputLayout, bindings[3] as TextView, bindings[1] as TextView) {

    var mDirtyFlags: Long = -1

    /**
     * Ten views are mapped; sViewsWithIds ties slots 6 to 9 by id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds))

    init {
        errorText.tag = null
        firstLayout.tag = null
        secondLayout.tag = null
        firstLabel.tag = null
        (bindings[0] as ScrollView).tag = null
        secondLabel.tag = null
        setRootTag(root0)
        invalidateAll()
    }

    override fun setType(Type: MyInformationSearchableType?) {
        mType = Type
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(42)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val type = this.type
        // 5 covers the type bit (1) and the full-rebind bit (4). For example, setType after the
        // first bind gives flags 1, and 1 and 5 = 1, so the whole form is redone. The type must be
        // non-null by then, because it is force-unwrapped.
        if (dirtyFlags and 5L != 0L) {
            BindingAdapters.bindVisibility(errorText, type!!)

            val firstLayout = this.firstLayout
            // Each branch only sets properties and resets none set by the other, so the form keeps
            // whatever a previous type applied.
            when (type!!) {
                MyInformationSearchableType.JOB_EDUCATION -> {
                    // single-line entry without counter or floating hint
                    firstLayout.setCounterEnabled(false)
                    firstLayout.setHintEnabled(false)
                    firstLayout.setHintAnimationEnabled(false)
                    // A single visible line, with a hint placed on the edit text itself because
                    // the floating hint is off.
                    firstLayout.editText?.maxLines = 1
                    firstLayout.editText?.hint = firstLayout.context.getString(2132017222)
                }
                MyInformationSearchableType.DESCRIPTION -> {
                    // multi-line entry limited to 128 characters
                    firstLayout.setHintEnabled(false)
                    firstLayout.setHintAnimationEnabled(false)
                    firstLayout.editText?.setSingleLine(false)
                    val layoutParams = firstLayout.layoutParams
                    if (layoutParams != null) {
                        // 150 dp converted to pixels for this view.
                        layoutParams.height = 150.0f.dpToPxForView(firstLayout)
                    }
                    firstLayout.layoutParams = layoutParams
                    val editLayoutParams = firstLayout.editText?.layoutParams
                    if (editLayoutParams != null) {
                        editLayoutParams.height = -1
                    }
                    firstLayout.editText?.layoutParams = editLayoutParams
                    firstLayout.editText?.gravity = 8388659
                    // The LengthFilter below rejects input beyond 128 characters, matching the
                    // counter maximum set here.
                    firstLayout.setCounterMaxLength(128)
                    firstLayout.editText?.hint = firstLayout.context.getString(2132017216)
                    firstLayout.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(128))
                    firstLayout.editText?.inputType = 131073
                }
                else -> {
                }
            }

            BindingAdapters.bindVisibility(secondLayout, type)

            val firstLabel = this.firstLabel
            // Any other type gets an empty label.
            val title: String = when (type) {
                MyInformationSearchableType.JOB_EDUCATION -> firstLabel.context.getString(2132018734)
                MyInformationSearchableType.DESCRIPTION -> firstLabel.context.getString(2132018355)

                else -> ""
            }
            firstLabel.text = title

            // The second label is set from the type by the shared adapter, not by the when above.
            BindingAdapters.bindMyInformationTitle(secondLabel, type)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Assigns rather than ORs; bit 4 alone already triggers every update covered by mask 5.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableIndex: Int, variable: Any?): Boolean {
        var variableSet = true
        if (42 == variableIndex) {
            setType(variable as MyInformationSearchableType?)
        } else if (48 == variableIndex) {
            // Id 48 accepts a ShareEditProfileViewModel and reports it as set; the value is only
            // cast, not stored.
            variable as ShareEditProfileViewModel?
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each entry ties a layout id to one of the slots 6 to 9 handed to the parent.
            sViewsWithIds.put(2131428214, 6)
            sViewsWithIds.put(2131428211, 7)
            sViewsWithIds.put(2131427911, 8)
            sViewsWithIds.put(2131428212, 9)
        }
    }
}
