/*
 * Binds a conversation prompt row that asks the user to turn on message notifications, and wires
 * its two buttons to click handlers. Callers pass the conversation callbacks through setVariable
 * or bindConversation, which set a dirty bit and request a rebind. executeBindings attaches the
 * listeners only when the full-invalidation bit is set. Each click reaches onClick with its
 * listener's id: 1 dismisses the prompt, and 2 enables notifications, may open system settings,
 * hides the prompt and logs analytics. The dirty flags are shared state and are guarded by
 * synchronizing on the binding.
 */
package app.binding

import analytics2.logEnumEvent
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import android.content.Intent
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.chat.ui.ClickListener
import com.galleren.android.chat.fragments.ConversationFragment.ConversationActions.Callbacks
import app.user.coroutines.setNotifications
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.views.DuaButton
import com.galleren.android.R
import com.safedk.android.utils.Logger
import kotlinx.coroutines.launch
import b7.NotificationSettings
import unnamed.AnalyticsLogger

/**
 * Slots 0, 1, 2, 5 and 6 of the mapped view array go to the base class. Slots 3 and 4 are only
 * cast in init.
 */
class ConversationPromptBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ConversationItemBinding(
    bindingComponent,
    root,
    bindings[1] as AppCompatImageView?,
    bindings[6] as View?,
    bindings[2] as DuaButton?,
    bindings[5] as TextView?,
    bindings[0] as ConstraintLayout?,
), ClickListener.ClickHandler {
    /**
     * Bit 1 means the conversation callbacks changed, and bit 4 means a full rebind that attaches
     * the click listeners. The field starts with all bits set until init calls invalidateAll,
     * which narrows it to 4.
     */
    var mDirtyFlags: Long = -1L
    val enableListener: ClickListener
    val dismissListener: ClickListener

    /**
     * Maps 7 views from the root, with no included layouts. Views that have no binding expression
     * are located through sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds),
    )

    init
    {
        // the icon and title views are only type-checked
        bindings[3] as AppCompatImageView?
        bindings[4] as TextView?
        this.backButton.setTag(null)
        this.sendButton.setTag(null)
        this.statusText.setTag(null)
        this.setRootTag(root)
        // listeners
        dismissListener = ClickListener(this, 1)
        enableListener = ClickListener(this, 2)
        // Sets the flags to 4, so the first executeBindings attaches both listeners.
        this.invalidateAll()
    }

    /**
     * Does nothing when no conversation is bound, and any id other than 1 or 2 is ignored.
     */
    override fun onClick(_internalCallbackViewClick2: Int) {
        if (_internalCallbackViewClick2 != 1) {
            if (_internalCallbackViewClick2 == 2) {
                val holder = this.mConversation
                if (holder != null) {
                    val promptHolder = holder.promptHolder
                    val fragment = promptHolder.fragment
                    val context = fragment.requireContext()
                    // Read before any change, so the settings screen opens only when the system
                    // reports notifications as off.
                    val notificationsEnabled = NotificationHelper.NotificationHelperUtils.areNotificationsEnabled(context)
                    // When the stored preference (default true) reads false, the first badge item
                    // is switched on. The resulting settings are written from the account's
                    // external scope on its I/O dispatcher, so the click does not wait for the
                    // write.
                    if (!fragment.duaSharedPrefs.getBoolean(2132019421, true, false)) {
                        val settings = fragment.duaSharedPrefs.getBadgeItems()
                        settings[0].isEnabled = true
                        val account = fragment.conversationViewModel.userRepository.duaAccount
                        val notificationSettings = NotificationSettings.from(settings)
                        account.externalScope.launch(account.ioDispatcher) {
                            account.setNotifications(notificationSettings)
                        }
                    }
                    // sends the user to the system notification settings of the app
                    if (!notificationsEnabled) {
                        val intent = Intent()
                        // On API 26 and above the package goes through the platform extra; older
                        // versions get the package and uid as plain extras.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.putExtra(
                                "android.provider.extra.APP_PACKAGE",
                                fragment.requireActivity().packageName
                            )
                        } else {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.putExtra("app_package", fragment.requireActivity().packageName)
                            intent.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                        }
                        startActivitySafely(fragment, intent)
                    }
                    // The prompt is hidden whether or not settings were opened, and the event is
                    // logged with a count of 1.
                    promptHolder.fragment.conversationViewModel.typingVisible.value = false
                    val event = AnalyticsEvent.NEW_MESSAGES_PUSH_NOTIFICATIONS
                    AnalyticsLogger.logEvent(TrackingEvent.TURN_PUSH_NOTIFICATION_ON.value, 1L, event)
                }
            }
        } else {
            // Id 1 hides the prompt and logs the dismissal without touching any settings.
            val holder = this.mConversation
            if (holder != null) {
                val promptHolder = holder.promptHolder
                val fragment = promptHolder.fragment
                fragment.conversationViewModel.typingVisible.value = false
                logEnumEvent(AnalyticsEvent.DISMISS_TURNON_MSG_NOTIFICATION_ALARM)
            }
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings() : Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) : Boolean {
        return false
    }

    /**
     * Id 11 stores the conversation callbacks. Id 7 is cast to String and discarded but still
     * counts as handled. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?)  : Boolean {
        var variableSet = true
        if (11 == variableId) {
            bindConversation(variable as Callbacks?)
        }
        else if (7 == variableId) {
            variable as String?
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun refreshView() {}

    /**
     * Sets bit 1 and notifies property 11. executeBindings binds nothing to bit 1, so this change
     * only affects the holder that onClick reads.
     */
    override fun bindConversation(Holder: Callbacks?) {
        this.mConversation = Holder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /**
     * Takes and clears the flags under the lock, so a change made during the pass is kept for the
     * next one.
     */
    public override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The listeners are set only after invalidateAll, because they never change.
        if ((flags and 4L) != 0L) {
            this.backButton.setOnClickListener(this.dismissListener)
            this.sendButton.setOnClickListener(this.enableListener)
        }
    }

    companion object {
        private val sIncludes : ViewDataBinding.IncludedLayouts? = null
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        /**
         * Maps static view ids to slots 3 to 6 of the binding array.
         */
        init {
            sViewsWithIds.put(2131429351, 3)
            sViewsWithIds.put(2131429352, 4)
            sViewsWithIds.put(2131429350, 5)
            sViewsWithIds.put(R.id.line, 6)
        }

        /**
         * Logs a debug line first, then starts the intent from the fragment. A null intent is
         * dropped after the log line is written.
         */
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
