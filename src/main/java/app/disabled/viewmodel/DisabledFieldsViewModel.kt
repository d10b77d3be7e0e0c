/*
 * Sets canSave to true only when every field named by a mandatory disable reason differs from its
 * value in oldUser, which must be assigned before checkFieldsChanged runs.
 */
package app.disabled.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galleren.android.base.models.UserModel
import com.galleren.android.disabled.models.DisableUserReason

class DisabledFieldsViewModel : ViewModel() {

    var user: UserModel? = null
    lateinit var oldUser: UserModel
    val canSave = MutableLiveData(false)

    /**
     * Reads the same field from user and oldUser; null becomes "", so a change from null to "" is
     * no change, and user must be non-null here.
     */
    private fun fieldChanged(select: (UserModel) -> String?): Boolean {
        val newField = select(user!!) ?: ""
        val oldField = select(oldUser) ?: ""
        return newField != oldField
    }

    /**
     * A reason that is absent or not mandatory passes, and only the first matching reason is
     * checked. Example: a mandatory JOB_TITLE with jobs unchanged makes canSave false even if the
     * other fields changed.
     */
    fun checkFieldsChanged() {
        var canActivateByJobTitle = true
        if (user?.disabledReasons?.find { it.reason == DisableUserReason.JOB_TITLE.type }?.isMandatory == true) {
            canActivateByJobTitle = fieldChanged { it.profile.jobs }
        }
        var canActivateByEducation = true
        if (user?.disabledReasons?.find { it.reason == DisableUserReason.EDUCATION.type }?.isMandatory == true) {
            canActivateByEducation = fieldChanged { it.profile.educations }
        }
        var canActivateByDescription = true
        if (user?.disabledReasons?.find { it.reason == DisableUserReason.DESCRIPTION.type }?.isMandatory == true) {
            canActivateByDescription = fieldChanged { it.profile.description }
        }
        canSave.value = canActivateByJobTitle && canActivateByEducation && canActivateByDescription
    }
}
