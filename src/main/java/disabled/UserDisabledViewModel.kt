/*
 * Decides whether a disabled user has corrected each wrong-data reason on the account. The caller
 * sets currentUser and, for gender, pendingValue; applyDisabledReasons then compares them with the
 * passed model. It marks the matching reason in currentUser's disabledReasons as resolved or not.
 * isValid then publishes whether every WRONG_DATA reason on currentUser is resolved.
 */
package disabled

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.util2.Gender
import app.util2.isValidName
import com.galleren.android.base.models.UserModel
import com.galleren.android.disabled.models.DisableUserReason
import com.galleren.android.disabled.models.DisableUserType
import java.util.Calendar

class UserDisabledViewModel() : ViewModel() {
    /**
     * Must be set before applyDisabledReasons whenever the model carries a name reason, because
     * the name check dereferences it with !! and would throw.
     */
    var currentUser: UserModel? = null
    // Gender selected by the user, compared against the model's gender
    var pendingValue: Gender? = null

    /**
     * Null when currentUser or its disabledReasons is null; true also when there are no WRONG_DATA
     * reasons, since all on an empty list is true.
     */
    val isValid = MutableLiveData<Boolean>()
    val birthDateEvent = SingleLiveEvent<Calendar>()


    fun applyDisabledReasons(model: UserModel) {
        // Reasons are found on model, but each resolved flag is written on the matching reason in
        // currentUser; only the first match of each kind is used.
        val disabledReasonName = model.disabledReasons?.firstOrNull {
            it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.NAME.type
        }
        val disabledReasonGender = model.disabledReasons?.firstOrNull {
            it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.GENDER.type
        }
        val disabledReasonBirthDate = model.disabledReasons?.firstOrNull {
            it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.BIRTHDATE.type
        }

        disabledReasonName?.apply {
            // A name counts as fixed when it differs from the model's or the model's reason is
            // already resolved, and then only if isValidName accepts currentUser's name; e.g. an
            // unchanged name on an unresolved reason is marked false.
            if ((currentUser!!.firstName != model.firstName || this.isResolved) && isValidName(
                    currentUser!!.firstName
                )
            ) {
                currentUser?.disabledReasons?.firstOrNull {
                    it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.NAME.type
                }?.isResolved = true
            } else {
                currentUser?.disabledReasons?.firstOrNull {
                    it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.NAME.type
                }?.isResolved = false
            }
        }
        disabledReasonGender?.apply {
            // For a mandatory reason, the pending gender must differ from the model's, so picking
            // the same gender gives false; for an optional reason, any pending choice resolves it.
            // A null pendingValue always gives false.
            if (pendingValue != null && ((this.isMandatory && model.gender != pendingValue?.value) || (!this.isMandatory && pendingValue != null))) {
                currentUser?.disabledReasons?.firstOrNull {
                    it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.GENDER.type
                }?.isResolved = true
            } else
                currentUser?.disabledReasons?.firstOrNull {
                    it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.GENDER.type
                }?.isResolved = false
        }
        disabledReasonBirthDate?.apply {
            // Unlike gender, this reads currentUser's birth date: a mandatory reason needs a date
            // different from the model's, and an optional one needs any non-null date.
            if ((this.isMandatory && model.birthDate != currentUser?.birthDate) || (!this.isMandatory && currentUser?.birthDate != null)) {
                currentUser?.disabledReasons?.firstOrNull {
                    it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.BIRTHDATE.type
                }?.isResolved = true
            } else
                currentUser?.disabledReasons?.firstOrNull {
                    it.category == DisableUserType.WRONG_DATA.type && it.reason == DisableUserReason.BIRTHDATE.type
                }?.isResolved = false
        }

        // Reasons of other categories are not checked here, so they never affect isValid.
        isValid.value = currentUser?.disabledReasons?.filter {
            it.category == DisableUserType.WRONG_DATA.type
        }?.all { it.isResolved == true }
    }

}
