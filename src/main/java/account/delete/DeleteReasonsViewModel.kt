/*
 * Holds the fixed set of delete-account reasons shown to the user, plus the repository that the
 * deletion flow reads from. The reasons are built once from string resources during construction
 * and published at once. Observers therefore get the full list, and a false loading flag, as soon
 * as they subscribe.
 */
package account.delete

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.ReportReason
import analytics2.DeleteAccountReason
import app.deletereason.DeleteReasonsModel
import user.UserRepository
import com.galleren.android.R

class DeleteReasonsViewModel(context: Context, val userRepository: UserRepository) : ViewModel() {

    /**
     * This is set once in init, with the reasons in display order.
     */
    val reasonsLiveData = MutableLiveData<List<DeleteReasonsModel>>()
    val loading = MutableLiveData<Boolean>()

    init {

        // Each entry pairs a localized label with the reason enums used by two separate analytics
        // pipelines; only the first label is formatted, with the app name.
        val reasons = arrayOf(

            DeleteReasonsModel(
                context.getString(R.string.delete_reason_1, context.getString(R.string.app_name)),
                DeleteAccountReason.FOUND_SOMEONE_ON_DUA,
                ReportReason.FOUND_SOMEONE_ON_DUA
            ),

            DeleteReasonsModel(
                context.getString(R.string.delete_reason_2),
                DeleteAccountReason.NOT_ENOUGH_PROFILES,
                ReportReason.NOT_ENOUGH_PROFILES
            ),

            DeleteReasonsModel(
                context.getString(R.string.delete_reason_3),
                DeleteAccountReason.NOT_ENOUGH_MATCHES,
                ReportReason.NOT_ENOUGH_MATCHES
            ),

            DeleteReasonsModel(
                context.getString(R.string.delete_reason_4),
                DeleteAccountReason.TOO_MANY_NOTIFICATIONS,
                ReportReason.TOO_MANY_NOTIFICATIONS
            ),

            DeleteReasonsModel(
                context.getString(R.string.delete_reasons_5),
                DeleteAccountReason.IN_A_RELATIONSHIP,
                ReportReason.IN_A_RELATIONSHIP
            ),

            DeleteReasonsModel(
                context.getString(R.string.delete_reasons_6),
                DeleteAccountReason.DATING_APPS_ARENT_FOR_ME,
                ReportReason.DATING_APPS_ARENT_FOR_ME
            )
        )

        // Copies the array into a read-only list and keeps all six reasons in the same order.
        val list = ArrayList<DeleteReasonsModel>().apply {
            arrayOf(*reasons).forEach { add(it) }
        }.toList()

        // Calling setValue directly means the view model must be constructed on the main thread,
        // because LiveData.setValue enforces that.
        reasonsLiveData.value = list

        // Nothing loads in the background, so the loading flag starts as false.
        loading.value = false
    }
}
