/*
 * Handles a dialog button click by branching on kind and casting the untyped data and owner to
 * what that branch expects. Kind 0 marks the chosen picture-rejection reasons as resolved, 1
 * deactivates the user from the delete-account reasons screen, and any other value is passed to
 * the purchase fragment's static helper.
 */
package app.profile.watchers

import android.content.DialogInterface
import app.deletereason.DeleteReasonsModel
import account.delete.DeleteReasonsObserver
import account.delete.DeleteReasonsViewModel
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment
import io.purchasely.models.PLYPlan
import io.purchasely.views.PLYPurchaseFragment

class DialogClickListener internal constructor(private val kind : Int, private val data : Any, private val owner : Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog : DialogInterface, which : Int) {

        when (kind) {
            0 -> {
                val data = data as List<Int>
                val target = owner as InappropriatePicturesFragment
                // distinct drops repeated reason ids, so [3, 3, 5] is sent as [3, 5].
                val rejected = data.distinct()
                val mRejectedReasons = MarkReasonsAsResolvedRequestModel(rejected)
                //send resolved reasons
                target.viewModel.markReasonsAsResolved(mRejectedReasons)
                logEnumEvent(AnalyticsEvent.PROFILE_DISABLED_SAVE_CHANGES)
            }

            1 -> {
                val data = data as DeleteAccountReasonsFragment
                val target = owner as DeleteReasonsModel?
                //LOADER
                data.loadingDialog?.show()

                val response = (data.viewModel.value as DeleteReasonsViewModel).userRepository.deactivateUser()
                // The result is observed with the fragment's view lifecycle owner, so delivery
                // stops once that view is destroyed; target may be null here.
                response.observe(data.viewLifecycleOwner, DeleteReasonsObserver(data, target))
            }

            else -> {
                // Here the roles are swapped: data carries the plan and owner carries the purchase
                // fragment.
                val target = data as PLYPlan
                val data = owner as PLYPurchaseFragment
                PLYPurchaseFragment.F(target, data, dialog, which)
            }
        }


    }

}
