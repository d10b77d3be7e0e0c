/*
 * Binds the conversation screen layout to a ConversationViewModel, a RecyclerView adapter and the
 * fragment's action callbacks, and sends the screen's button taps to one onClick switch. Each
 * setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the same lock and updates only the views whose inputs changed.
 * The ten ClickListener fields each carry a fixed case number and are attached only on a full
 * invalidation. They read mConversation and mPresenter at tap time, and the included conversation
 * item binding is kept in step through setContainedBinding, field-change callbacks and
 * executeBindingsOn.
 */
package app.binding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.views.CircularProgressView
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.chat.ui.ClickListener
import app.chat.ui2.GifSelectionListener
import app.chat.repository.GiphyDefaults
import app.chat.viewmodel.ConversationViewModel
import app.chat.viewmodel.SendMessageJob
import app.social.ConversationKind
import app.social.MessageType
import app.giphy2.GiphyDialog
import app.time.TimeUtils
import app.util2.BindingAdapters
import app.util2.GridSpacingItemDecoration
import app.util2.NetworkUtils
import app.util2.StringValidators
import app.util2.formatDate
import app.util2.hideFragmentKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LogHelper
import java.util.UUID

/**
 * Each base-class argument reads a fixed slot of the mapped bindings array and casts it. A slot
 * that mapBindings left null gives a null view, and slot 21 is wrapped with
 * DescriptionItemBinding.bind only when present.
 */
class FragmentConversationBinding private constructor(

    bindingComponent: DataBindingComponent?,

    root: View,

    bindings: Array<Any?>

) : ChatScreenBinding(
    bindingComponent,
    root,
    bindings[11] as ImageButton?,
    bindings[9] as ImageButton?,
    bindings[5] as ImageView?,
    bindings[43] as ConstraintLayout?,
    bindings[26] as FrameLayout?,
    bindings[12] as ImageButton?,
    bindings[10] as ImageButton?,
    bindings[14] as ConstraintLayout?,
    bindings[40] as FloatingActionButton?,
    bindings[31] as TextView?,
    bindings[1] as ImageButton?,
    bindings[8] as ImageButton?,
    bindings[6] as ImageView?,
    bindings[22] as ConversationItemBinding?,
    bindings[32] as TextView?,
    bindings[28] as ConstraintLayout?,
    bindings[0] as ConstraintLayout?,
    bindings[39] as ContentLoadingProgressBar?,
    bindings[15] as ImageView?,
    bindings[45] as AppCompatEditText?,
    bindings[13] as RecyclerView?,
    bindings[20] as Button?,
    bindings[19] as AppCompatImageButton?,
    bindings[27] as CoordinatorLayout?,
    bindings[41] as View?,
    bindings[42] as TextView?,
    bindings[30] as CircularProgressView?,
    bindings[2] as ImageView?,
    bindings[4] as TextView?,
    bindings[21]?.let { DescriptionItemBinding.bind(it as View) },
    bindings[18] as ConstraintLayout?,
    bindings[25] as FrameLayout?
), ClickListener.ClickHandler {

    // mapBindings walks root and fills a 46-slot array using sIncludes and sViewsWithIds. The
    // private constructor then reads slots by index, so the slot numbers here and in the companion
    // must stay in step.
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds)
    )

    // Receives the case number its ClickListener was created with, and a number with no branch
    // does nothing. Every branch first checks that mConversation is set, so taps made before
    // setConversation are ignored.
    override fun onClick(v: Int) {

        when (v) {

            1 -> {

                val act = mConversation
                if (act != null) {

                    val fragment = act.fragment
                    // conversationClosed is set before the keyboard is hidden and the back stack
                    // is popped, so the flag is already true when navigation happens.
                    fragment.homeViewModel.conversationClosed.value = true
                    fragment.hideFragmentKeyboard()
                    fragment.findNavController().popBackStack()

                }

            }

            2 -> {

                val vm = mPresenter
                val act = mConversation
                if (act != null && vm != null) {

                    // Needs the presenter's conversation loaded; if it is null, the !! throws
                    // NullPointerException.
                    act.onProfileClick(vm.conversation!!)

                }

            }
            3 -> {

                val vm = mPresenter
                val act = mConversation
                if (act != null && vm != null) {
                    // Same action as case 2, but reached from nameContainer, while case 2 comes
                    // from profileImage.
                    act.onProfileClick(vm.conversation!!)
                }

            }

            4 -> {

                val act = mConversation
                if (act != null) {

                    val fragment = act.fragment
                    // type is null when no conversation is loaded. Then neither comparison
                    // matches, and the menu opens with false.
                    val type = fragment.conversationViewModel.conversation?.type

                    if (type == ConversationKind.DUA_BOT.value) {

                        // Bot conversations ignore this action

                    } else if (type == ConversationKind.INSTANT_CHAT.value) {

                        fragment.showChatOptionsMenu(true)

                    } else {

                        fragment.showChatOptionsMenu(false)

                    }

                }

            }

            5 -> {

                val act = mConversation
                if (act != null) {

                    // Cases 5 and 6 both start a video call; they come from menuButton and
                    // attachIcon.
                    act.onVideoCallClick()

                }

            }

            6 -> {

                val act = mConversation
                if (act != null) {

                    act.onVideoCallClick()

                }

            }

            7 -> {

                val act = mConversation
                if (act != null) {

                    // Cases 7 and 8 both start a voice call; they come from typingIcon and
                    // secondButton.
                    act.onVoiceCallClick()

                }

            }

            8 -> {

                val act = mConversation
                if (act != null) {

                    act.onVoiceCallClick()

                }

            }

            9 -> {

                val act = mConversation
                if (act != null) {

                    val conv = act.fragment
                    val ctx = conv.requireContext()
                    // With no network, the text stays in the input and only the event in the else
                    // branch is posted.
                    val hasNetwork = NetworkUtils.isNetworkAvailable(ctx)
                    if (hasNetwork) {
                        val msg = conv.binding!!.messageInput.text.toString()

                        // Leading and trailing whitespace is never sent. Input made only of spaces
                        // is blank after trimming, so nothing is sent and the input is kept.
                        val trimmed = msg.trim()
                        if (!StringValidators.isBlank(trimmed)) {

                            // One random UUID fills both the message id and localId, and
                            // SendMessageJob receives the same value.
                            val messageID = UUID.randomUUID().toString()
                            val lastActivityTime = TimeUtils.currentTime()
                            // Nothing is sent, and the input is kept, if the user has not been loaded yet.
                            val senderId = conv.conversationViewModel.user.value?.cognitoUserId ?: return
                            // A match's conversation has no id until its first message creates
                            // it, so that message is built and sent carrying this literal.
                            val conversationId = conv.conversationViewModel.conversation?.id ?: "No Conversation Id"
                            val messageType = MessageType.TEXT.value
                            val message = MessageModel(
                                messageID, lastActivityTime, trimmed, senderId,
                                conversationId, messageType, true, localId = messageID
                            )

                            val viewModel = conv.conversationViewModel
                            // The send runs on the IO dispatcher inside viewModelScope, so its
                            // lifetime follows the view model, not this binding.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                SendMessageJob(viewModel, message, messageID).run()
                            }


                            // The input is cleared right after the launch, without waiting for the
                            // send to finish or succeed.
                            conv.binding!!.messageInput.text?.clear()

                        }

                    } else {
                        // Posts an event through LogHelper with a main-looper Handler. Nothing is
                        // sent and the input keeps its text.
                        LogHelper.postEvent(2132018962, 0, Handler(Looper.getMainLooper()))
                    }

                }

            }

            10 -> {

                val act = mConversation
                if (act != null) {

                    val fragment = act.fragment

                    val tag = "GiphyDialog"

                    // Finding a dialog already under this tag stops repeated taps from stacking a
                    // second Giphy dialog.
                    val alreadyAdded = fragment.childFragmentManager.findFragmentByTag(tag) !== null

                    if (alreadyAdded) return

                    val settings = GPHSettings(
                        gridType = GiphyDefaults.waterfall,
                        theme = GPHTheme.Automatic,
                        mediaTypeConfig = arrayOf(GiphyDefaults.contentType),
                        renditionType = GiphyDefaults.renditionType

                    )


                    // The metadata map is empty; it goes into the arguments next to the settings
                    // under the two keys below.
                    val metadata = HashMap<String, String>()

                    val giphyDialog = GiphyDialog().apply {

                        arguments = Bundle().apply {

                            putParcelable("gph_giphy_settings", settings)
                            putSerializable("gph_giphy_metadata_key", metadata)


                        }

                        // Selected GIFs are delivered to a GifSelectionListener built with the
                        // fragment.
                        listener = GifSelectionListener(fragment)

                    }

                    // Shown with the fragment's child manager, the same manager the tag check
                    // above searches.
                    giphyDialog.show(fragment.childFragmentManager, tag)

                }

            }

        }
    }

    // Bit set of pending updates. Setters OR in 0x1 (included binding changed), 0x2 (callbacks),
    // 0x8 (actions), 0x10 (variable 32), 0x20 (adapter) and 0x100 (presenter); 0x200 means full
    // invalidation. It starts as -1, with all bits set, until invalidateAll in init replaces it
    // with 0x200. It is read and written under synchronized(this).
    var mDirtyFlags: Long = -1

    val dateLabel: TextView

    val emojiLabel: TextView

    val nameContainer: LinearLayout

    val starIcon: ImageView

    // Case 9, sending the typed text; attached to sendButton.
    val mOnSendClickListener: ClickListener = ClickListener(this, 9)

    // Case 5, a video call; attached to menuButton.
    val mOnCloseClickListener: ClickListener = ClickListener(this, 5)

    // Case 1, closing the conversation; attached to backButton.
    val mOnBackClickListener: ClickListener = ClickListener(this, 1)

    // Case 10, opening the Giphy dialog; attached to emojiButton.
    val mOnGiphyClickListener: ClickListener = ClickListener(this, 10)

    // Case 6, a video call; attached to attachIcon.
    val mOnDismissClickListener: ClickListener = ClickListener(this, 6)

    // Case 7, a voice call; attached to typingIcon.
    val mOnFirstClickListener: ClickListener = ClickListener(this, 7)

    // Case 3, opening the profile; attached to nameContainer.
    val mOnEmojiClickListener: ClickListener = ClickListener(this, 3)

    // Case 2, opening the profile; attached to profileImage.
    val mOnSettingsClickListener: ClickListener = ClickListener(this, 2)

    // Case 8, a voice call; attached to secondButton.
    val mOnMenuClickListener: ClickListener = ClickListener(this, 8)

    // Case 4, the chat options menu; attached to firstButton.
    val mOnToggleClickListener: ClickListener = ClickListener(this, 4)

    // Views found by mapBindings get their tags set to null. The included binding is registered as
    // a child, and setRootTag links this binding to root before invalidateAll queues the first
    // full bind.
    init {

        typingIcon.tag = null

        menuButton.tag = null

        sendTextButton.tag = null

        secondButton.tag = null

        attachIcon.tag = null

        toolbarContainer.tag = null

        backButton.tag = null

        firstButton.tag = null

        avatarImage.tag = null

        setContainedBinding(conversationItemLayout)

        footerLayout.tag = null

        sendButton.tag = null

        // These four views have no base-class property, so they are taken from slots 16, 17, 3 and
        // 7 here. The casts are non-null, so those slots must be filled.
        dateLabel = bindings[16] as TextView
        dateLabel.tag = null

        emojiLabel = bindings[17] as TextView
        emojiLabel.tag = null

        nameContainer = bindings[3] as LinearLayout
        nameContainer.tag = null

        starIcon = bindings[7] as ImageView
        starIcon.tag = null

        messagesList.tag = null

        emojiButton.tag = null

        micButton.tag = null

        profileImage.tag = null

        typingText.tag = null

        emptyStateLayout.tag = null

        setRootTag(root)

        invalidateAll()

    }

    public override fun executeBindings() {

        // Flags are read and cleared in one locked step. A setter that runs during this pass
        // therefore sets bits for the next pass instead of having them wiped.
        var dirtyFlags = synchronized(this) {

            val flags = mDirtyFlags

            mDirtyFlags = 0

            flags

        }

        val actions = mConversationItem

        val adapter1 = mAdapter

        val viewModel = mPresenter

        // 0x300 covers the presenter bit and full invalidation; only these recompute the
        // conversation-derived values.
        val conversationDirty = dirtyFlags and 0x300L

        var conversationModel: ConversationModel? = null

        var conversationModelGetTimestamp = 0L

        var conversationModelGetIsStarred = false

        var conversationModelGetName: String? = null

        var conversationModelGetWasInstachat = false

        var conversationModelGetAvatarUrl: String? = null

        var avatarUrlMissing = false

        var instantChatVisibility = 0

        var badgeVisibility = 0

        // With a null presenter or a null conversation, the defaults stay: timestamp 0, a null
        // name, both flags false and avatarUrlMissing true. Both visibilities end as 8, and the
        // image URL becomes null.
        if (conversationDirty != 0L) {

            val badge2StatusAPPROVED = Badge2Status.APPROVED.status

            conversationModel = viewModel?.conversation

            var conversationModelGetWasInstachatEnabled = false

            var conversationModelGetBadge2: String? = null

            if (conversationModel != null) {

                conversationModelGetTimestamp = conversationModel.createdAt

                // isStarred is an Int, and only exactly 1 counts as starred.
                conversationModelGetIsStarred = conversationModel.isStarred == 1

                conversationModelGetName = conversationModel.name

                conversationModelGetWasInstachat = conversationModel.wasInstachat

                conversationModelGetAvatarUrl = conversationModel.thumbnailUrl

                conversationModelGetWasInstachatEnabled = conversationModel.type == ConversationKind.INSTANT_CHAT.value

                conversationModelGetBadge2 = conversationModel.badge2

            }

            if (conversationDirty != 0L) {

                dirtyFlags = dirtyFlags or if (conversationModelGetWasInstachatEnabled) 0x2000L else 0x1000L

            }

            avatarUrlMissing = conversationModelGetAvatarUrl == null

            // 0 and 8 are View.VISIBLE and View.GONE. An INSTANT_CHAT conversation shows
            // toolbarContainer, and any other type hides it.
            instantChatVisibility = if (conversationModelGetWasInstachatEnabled) 0 else 8

            if ((dirtyFlags and 0x300L) != 0L) {

                // Example: a null thumbnailUrl sets 0x800, so pictureUrl is read below and used as
                // the image. A non-null thumbnail sets 0x400 instead, and pictureUrl is skipped.
                dirtyFlags = dirtyFlags or if (avatarUrlMissing) 0x800L else 0x400L

            }

            // A null badge2 counts as not approved. Otherwise it is compared with String equals
            // against Badge2Status.APPROVED.status, so letter case matters.
            val badgeApproved = conversationModelGetBadge2?.equals(badge2StatusAPPROVED) ?: false

            if ((dirtyFlags and 0x300L) != 0L) {

                dirtyFlags = dirtyFlags or if (badgeApproved) 0x8000L else 0x4000L

            }

            // An approved badge shows sendTextButton (0); otherwise it is GONE (8).
            badgeVisibility = if (badgeApproved) 0 else 8

        }

        // A change to variable 32 or a full invalidation refreshes the included item. A new
        // adapter or a full invalidation resets the message list.
        val conversationItemDirty = dirtyFlags and 0x210L

        val adapterDirty = dirtyFlags and 0x220L

        val conversationModelGetPictureUrl =
            if ((dirtyFlags and 0x800L) != 0L && conversationModel != null) conversationModel.pictureUrl else null

        val imageDirty = dirtyFlags and 0x300L

        // Fall back to the picture URL when there is no avatar URL
        val imageUrl = if (imageDirty != 0L) {
            if (avatarUrlMissing) conversationModelGetPictureUrl else conversationModelGetAvatarUrl
        } else {
            null
        }

        // Listeners are attached only on a full invalidation. They never change, so partial passes
        // skip this block.
        if ((dirtyFlags and 0x200L) != 0L) {

            this.typingIcon.setOnClickListener(mOnFirstClickListener)

            this.menuButton.setOnClickListener(mOnCloseClickListener)

            this.secondButton.setOnClickListener(mOnMenuClickListener)

            this.attachIcon.setOnClickListener(mOnDismissClickListener)

            this.backButton.setOnClickListener(mOnBackClickListener)

            this.firstButton.setOnClickListener(mOnToggleClickListener)

            this.nameContainer.setOnClickListener(mOnEmojiClickListener)

            this.emojiButton.setOnClickListener(mOnGiphyClickListener)

            this.sendButton.setOnClickListener(mOnSendClickListener)

            this.profileImage.setOnClickListener(mOnSettingsClickListener)

        }

        if (imageDirty != 0L) {

            this.sendTextButton.visibility = badgeVisibility

            this.toolbarContainer.visibility = instantChatVisibility

            // wasInstachat drives avatarImage and sendButton in opposite ways: true is passed for
            // one and false for the other.
            BindingAdapters.bindVisibilityFlag(this.avatarImage, conversationModelGetWasInstachat)

            BindingAdapters.bindVisibilityFlag(this.sendButton, !conversationModelGetWasInstachat)

            val textView = this.dateLabel

            // The label is a string resource followed by createdAt, formatted as day-month-year
            // with dashes. With no conversation, the timestamp formatted is 0.
            textView.text = textView.context.getString(2132018831) + formatDate(conversationModelGetTimestamp, "dd-MM-yyyy")

            val emoji = this.emojiLabel

            // The emoji text is one of two fixed literals, chosen by wasInstachat.
            if (conversationModelGetWasInstachat) {

                emoji.text = "\ud83e\udd23"

            } else {

                emoji.text = "\ud83d\udc4b"

            }

            BindingAdapters.bindVisibilityFlag(this.starIcon, conversationModelGetIsStarred)

            // imageUrl is thumbnailUrl, or pictureUrl when thumbnailUrl is null; if both are null,
            // the image is bound with null.
            BindingAdapters.bindImageUrl(this.profileImage, imageUrl, false)

            TextViewBindingAdapter.setText(this.typingText, conversationModelGetName)

        }

        if (conversationItemDirty != 0L) {

            this.conversationItemLayout.refreshView()

        }

        // A new callbacks object or a full invalidation hands actions to the included binding; a
        // 0x1 field change alone does not.
        if ((dirtyFlags and 0x202L) != 0L) {

            this.conversationItemLayout.bindConversation(actions)

        }

        if (adapterDirty != 0L) {

            val recyclerView = this.messagesList

            recyclerView.adapter = adapter1

            // reverseLayout true puts adapter position 0 at the bottom, and stackFromEnd is also
            // set. A new manager is built each time the adapter bit or full invalidation is seen.
            val manager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, true)

            manager.stackFromEnd = true

            recyclerView.layoutManager = manager

        }

        // Runs the included binding's own pending updates in the same pass, after this binding's
        // views are set.
        executeBindingsOn(this.conversationItemLayout)

    }

    // Replaces the flags with 0x200 rather than OR-ing into them. Every block in executeBindings
    // tests a mask containing 0x200, so all of them run; the included binding is invalidated too.
    override fun invalidateAll() {

        synchronized(this) {

            mDirtyFlags = 0x200L

        }

        conversationItemLayout.invalidateAll()

        requestRebind()

    }

    // True while this binding has any dirty bit or the included binding reports pending work. The
    // lock covers only the read of mDirtyFlags.
    override fun hasPendingBindings(): Boolean {

        synchronized(this) {

            if (mDirtyFlags != 0L) {

                return true

            }

        }

        if (conversationItemLayout.hasPendingBindings()) {

            return true

        }

        return false

    }

    // Stores the value, ORs its bit under the lock, notifies observers with the variable id and
    // asks for a rebind. The views change later, in executeBindings; the other setters follow the
    // same steps.
    override fun setConversationItem(actions: ConversationFragment.ConversationActions.Callbacks?) {

        this.mConversationItem = actions

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x2L

        }

        notifyPropertyChanged(33)

        super.requestRebind()

    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {

        this.mAdapter = adapter

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x20L

        }

        notifyPropertyChanged(2)

        super.requestRebind()

    }

    // executeBindings tests no mask containing 0x8. mConversation is read when a listener fires.
    override fun setConversation(actions: ConversationFragment.ConversationActions?) {

        this.mConversation = actions

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x8L

        }

        notifyPropertyChanged(10)

        super.requestRebind()

    }

    // 0x100 falls inside 0x300, so a new presenter recomputes every conversation-derived view on
    // the next pass.
    override fun setPresenter(viewModel: ConversationViewModel?) {

        this.mPresenter = viewModel

        synchronized(this) {

            mDirtyFlags = mDirtyFlags or 0x100L

        }

        notifyPropertyChanged(48)

        super.requestRebind()

    }

    // Passes the owner to the included binding as well, so both observe LiveData under the same
    // lifecycle.
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {

        super.setLifecycleOwner(lifecycleOwner)

        conversationItemLayout.setLifecycleOwner(lifecycleOwner)

    }

    // Only fieldId 0, the whole-object change id in data binding, marks 0x1 and returns true.
    // Other field ids return false.
    private fun onChangeConversationItem(

        binding: ConversationItemBinding?,

        fieldId: Int

    ): Boolean {

        if (fieldId == 0) {

            synchronized(this) {

                mDirtyFlags = mDirtyFlags or 0x1L

            }

            return true

        }

        return false

    }

    // Local field 0 is the included conversation item binding, and no other local field is
    // handled.
    override fun onFieldChange(

        localFieldId: Int,

        `object`: Any?,

        fieldId: Int

    ): Boolean {

        when (localFieldId) {

            0 -> return onChangeConversationItem(`object` as ConversationItemBinding?, fieldId)

        }

        return false

    }

    // Maps layout variable ids to their handling and returns true when the id is recognized. A
    // value of the wrong type throws ClassCastException at its cast.
    override fun setVariable(

        variableId: Int,

        variableValue: Any?

    ): Boolean {

        var variableSet = true

        if (33 == variableId) {

            setConversationItem(variableValue as ConversationFragment.ConversationActions.Callbacks?)

        } else if (22 == variableId) {

            variableValue as GridSpacingItemDecoration?

        } else if (10 == variableId) {

            setConversation(variableValue as ConversationFragment.ConversationActions?)

        } else if (32 == variableId) {

            variableValue as String?

            synchronized(this) {

                mDirtyFlags = mDirtyFlags or 0x10L

            }

            notifyPropertyChanged(32)

            super.requestRebind()

        } else if (2 == variableId) {

            setAdapter(variableValue as RecyclerView.Adapter<*>?)

        } else if (47 == variableId) {

            // The view is only stored: no dirty bit is set and no rebind is requested.
            mEmptyView = variableValue as View?

        } else if (4 == variableId) {

            variableValue as Badge2Status?

        } else if (48 == variableId) {

            setPresenter(variableValue as ConversationViewModel?)

        } else {

            variableSet = false

        }

        return variableSet

    }

    companion object {

        /**
         * Declares that layout index 0 includes turn_notif_layout into slot 22, which the
         * constructor casts to ConversationItemBinding.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(46).also {

            it.setIncludes(0,

                arrayOf(
                    "turn_notif_layout"),

                intArrayOf(
                    22),

                intArrayOf(
                    2131624593))

        }

        /**
         * Maps view ids to slots 21 through 45, so mapBindings can fill those entries of the
         * 46-slot array. The keys must match the ids used in the layout.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().also {

            it.put(2131430165, 21)

            it.put(2131427623, 23)

            it.put(2131430006, 24)

            it.put(2131430180, 25)

            it.put(2131427817, 26)

            it.put(2131429753, 27)

            it.put(2131428784, 28)

            it.put(2131428541, 29)

            it.put(2131429976, 30)

            it.put(2131428622, 31)

            it.put(2131428783, 32)

            it.put(2131429897, 33)

            it.put(2131428539, 34)

            it.put(2131428538, 35)

            it.put(2131428241, 36)

            it.put(2131428540, 37)

            it.put(2131429901, 38)

            it.put(2131428959, 39)

            it.put(2131428328, 40)

            it.put(2131429768, 41)

            it.put(2131429952, 42)

            it.put(2131427756, 43)

            it.put(2131428851, 44)

            it.put(2131429210, 45)

        }

    }

}
