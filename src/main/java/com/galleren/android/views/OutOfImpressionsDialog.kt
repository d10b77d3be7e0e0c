/*
 * Shows the out-of-impressions dialog and ties it to a view model owned by the host activity.
 * onAttach picks the view model factory from the host's component and then reads the view model,
 * which creates it. onCreate reads the fragment arguments and logs a screen view to two analytics
 * sinks. onCreateDialog builds the dialog from a layout and attaches its click handlers. The host
 * must be HomeActivity or ChangeLocationActivity, because both the factory and the view model
 * owner come from casting to one of them.
 */
package com.galleren.android.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.featured.MultiClickListener
import app.home.viewmodel.HomeViewModel
import app.log.Logs
import app.signup.ui.ClickDispatcher
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.InteractionType

class OutOfImpressionsDialog : DialogFragment() {

    /**
     * Parcels as its constant name, so a round trip maps each constant back to itself; value is
     * the string sent to analytics.
     */
    enum class InviteType(val value: String) : Parcelable {
        OTHER("other"),
        DEFAULT("default");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<InviteType> {
            override fun createFromParcel(parcel: Parcel): InviteType {
                // valueOf throws when the parcel holds a name that is not a constant, and the
                // non-null assertion throws when it holds null.
                return InviteType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InviteType?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's parcel reader
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<InviteType> = Creator()
        }
    }
    /**
     * Set in onCreate from the arguments; reading it earlier throws because it is lateinit.
     */
    lateinit var interactionType : InteractionType
    var inviteType: InviteType? = InviteType.OTHER

    // The view model is scoped to whichever host activity shows the dialog
    val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = {
            if (activity is HomeActivity) activity as HomeActivity else activity as  ChangeLocationActivity
        },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Runs from onCancel and reports the dismissal only when the host is HomeActivity; LIKE and
     * DISLIKE send the same notification.
     */
    fun handleInteractionDismiss(){
        if(activity is HomeActivity){
            when(interactionType){
                    InteractionType.LIKE->{
                    homeViewModel.interactionEvent.setValue(null)
                }
                InteractionType.DISLIKE->{
                    homeViewModel.interactionEvent.setValue(null)
                }
                else -> {}
            }
        }
    }
    /**
     * Must be assigned before homeViewModel is first read, because the viewModels delegate asks
     * factoryProducer for it lazily on that first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each host exposes a different component, so the factory comes from whichever activity is
        // attached.
        viewModelFactory = if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).homeComponent.viewModelFactory
        } else {
            (requireActivity() as ChangeLocationActivity).viewModelFactory
        }

        Logs.tag("VIEWMODEL")
        // Reading homeViewModel here creates it, which is why this follows the factory assignment.
        Logs.debug(homeViewModel.toString())


    }



    /**
     * DialogFragment calls onCancel for back presses and outside touches but not for a plain
     * dismiss(), so only those paths notify the view model.
     */
    override fun onCancel(dialog: DialogInterface) {
        handleInteractionDismiss()
        super.onCancel(dialog)
    }
    companion object Factory {

        const val DEFAULT_INT = 0

        /**
         * Stores only the interaction type, so the invite type read in onCreate falls back to
         * OTHER for dialogs built here.
         */
        fun newInstance(
            interactionType: InteractionType
        ): OutOfImpressionsDialog {

            return OutOfImpressionsDialog().also {
                val bundle = Bundle()
                bundle.putParcelable(
                        "interaction_type",
                        interactionType
                )

                it.arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // Missing arguments default to LIKE, so interactionType is always initialized once
        // onCreate has run.
        interactionType = arguments?.getParcelable("interaction_type")?: InteractionType.LIKE

        inviteType = arguments?.getParcelable<InviteType>("invite_type")?: InviteType.OTHER

        // Records whether impressions can be bought and the invite type's value, defaulting to
        // OTHER's value.
        logEnumEventWithParams(AnalyticsEvent.INVITE_A_FRIEND_SCREENVIEW,
                mapOf(TrackingEvent.BILLING_AVAILABLE.value to DuaApplication.instance.canShowBuyImpressions().toString(),
                 TrackingEvent.INVITE_TYPE.value to (inviteType?.value ?: InviteType.OTHER.value)))


        // Sends the same two values and adds the current user's premium type and the impressions
        // screen as the event source.
        ClevertapEvents.pushEvent(
                ClevertapEventEnum.INVITE_A_FRIEND_SCREENVIEW,
                mapOf(ClevertapEventPropertyEnum.BILLING_AVAILABLE.propertyName to DuaApplication.instance.canShowBuyImpressions(),
                        ClevertapEventPropertyEnum.INVITE_TYPE.propertyName to (inviteType?.value ?: InviteType.OTHER.value),
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value),
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to EventScreen.IMPRESSIONS.value
                )
        )

        homeViewModel.currentUser.value
    }

    @SuppressLint("StringFormatMatches")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.out_of_impression_dialog, null)
        var dialog: Dialog? = null

        val tvInfo = view.findViewById<TextView>(R.id.tvInfo)
        val vStar = view.findViewById<ImageView>(com.galleren.android.R.id.image)
        val vNoThanks = view.findViewById<TextView>(R.id.vNoThanks)
        val vBuyImpressions = view.findViewById<TextView>(R.id.vBuyImpressions)
        val vContinue = view.findViewById<Button>(R.id.vContinue)
        val vCountdown = view.findViewById<TextView>(R.id.vCountdown)


            vContinue.setOnClickListener(ClickDispatcher(this, 2))

          builder.setView(view)
               dialog = builder.create()

        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the content.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

           // Attached after create, so the listener receives the built dialog rather than null.
           vCountdown.setOnClickListener(MultiClickListener(5, this, dialog))



        return dialog as Dialog
    }
}
