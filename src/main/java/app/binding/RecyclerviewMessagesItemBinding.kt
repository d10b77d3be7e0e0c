/*
 * Binds one conversation row from a ConversationModel: a circle-cropped photo, an unseen or
 * instachat icon, an icon state, the name, and two views shown or hidden by flags, plus click and
 * long-click handling on the whole row. Setters OR bits into mDirtyFlags (presenter 1, model 4,
 * listener 8), and invalidateAll replaces them with 16. executeBindings takes and clears the flags
 * under the lock. The model bit or the full-rebind bit (mask 0x14) gates every view update, and
 * bit 0x400 in a local copy decides whether pictureUrl is read. The row listeners are attached
 * only for bit 16.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.chat.adapters.MessagesAdapter
import app.chat.ui.ClickListener
import app.chat.ui.UserLongClickListener
import app.social.MessageType
import app.util2.BindingAdapters
import com.galleren.android.chat.model.ConversationModel

/**
 * Slots 1 to 5 and 7 go to the parent; slot 0 is kept as rootLayout and slot 6 as avatarView.
 */
class RecyclerviewMessagesItemBinding private constructor(root0: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : BaseConversationItemBinding(root0, bindings[3] as ImageView, bindings[7] as ImageView, bindings[4] as ImageView, bindings[5] as ImageView, bindings[2] as TextView, bindings[1] as TextView, bindingComponent), ClickListener.ClickHandler, UserLongClickListener.ChatHost {

    var mDirtyFlags: Long = -1
    val rootLayout: ConstraintLayout
    val avatarView: ImageView
    val clickListener: ClickListener
    val longClickListener: UserLongClickListener

    /**
     * Eight views are mapped; sViewsWithIds ties one of them by id to slot 7.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    init {
        photoView.tag = null
        iconView.tag = null
        instachatIcon.tag = null
        nameText.tag = null
        badgeView.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        avatarView = bindings[6] as ImageView
        avatarView.tag = null
        setRootTag(root0)
        clickListener = ClickListener(this, 1)
        // The long-click listener receives this binding as its ChatHost.
        longClickListener = UserLongClickListener(this)
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        val listener = this.listener
        val model = this.model
        // Without a listener a tap does nothing. With one, the model must be set, because it is
        // force-unwrapped.
        if (listener != null) {
            listener.onClick.invoke(model!!)
        }
    }

    override fun setListener(listener: MessagesAdapter.ClickListener?) {
        this.listener = listener
        synchronized(this) {
            // Bits 8 and 1 fall outside every mask in executeBindings, so the listener and
            // presenter setters redraw nothing. onClick reads the listener at tap time instead.
            mDirtyFlags = mDirtyFlags or 8
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setPresenter(presenter: MessagesAdapter.ProfileClickListener?) {
        this.presenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }

    override fun setModel(model: ConversationModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model = this.model
        // 0x14: the model changed or everything is rebound
        val modelFlags = dirtyFlags and 0x14L
        var name: String? = null
        var thumbnailUrl: String? = null
        var isInstachat = false
        var isUnseen = false
        var thumbnailUrlIsNull = false
        var instachatIconState = 0
        var unseenDrawable: Drawable? = null
        var isStarred = false
        var isAvatarVisible = false
        // With a null model, every default stays: no name, no URLs, no flags, so the icon and both
        // flagged views are hidden.
        if (modelFlags != 0L) {
            if (model != null) {
                name = model.name
                thumbnailUrl = model.thumbnailUrl
                isStarred = model.starred
                isInstachat = model.wasInstachat
                isUnseen = model.isUnseen
                isAvatarVisible = model.hasBadge1
            }
            if (modelFlags != 0L) {
                // These bits (0x40 and 4096 for instachat, 0x20 and 2048 otherwise) are set only
                // in the local copy, and no later check reads them.
                dirtyFlags = if (isInstachat) {
                    dirtyFlags or 0x40L or 4096L
                } else {
                    dirtyFlags or 0x20L or 2048L
                }
            }
            thumbnailUrlIsNull = thumbnailUrl == null
            // The icon state is 2 for a conversation that was an instachat and 0 otherwise.
            instachatIconState = if (isInstachat) 2 else 0
            if ((dirtyFlags and 0x14L) != 0L) {
                // A missing thumbnail sets 0x400, which lets pictureUrl be read below. For
                // example, a null thumbnailUrl makes the photo fall back to pictureUrl; a non-null
                // one sets 0x200 and is used directly.
                dirtyFlags = if (thumbnailUrlIsNull) {
                    dirtyFlags or 0x400L
                } else {
                    dirtyFlags or 0x200L
                }
            }
            if ((dirtyFlags and 0x14L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isUnseen) 256L else 128L)
            }
            // Picks one of two drawables by isUnseen. It is fetched only inside this branch, but
            // with the branch skipped, no view is updated either.
            unseenDrawable = AppCompatResources.getDrawable(iconView.context, if (isUnseen) 2131231667 else 2131231581)
        }
        // the picture URL is only read when there is no thumbnail
        val pictureUrl = if ((0x400L and dirtyFlags) != 0L && model != null) model.pictureUrl else null
        val bindFlags = 0x14L and dirtyFlags
        // For example, isInstachat false and isUnseen true make the icon visible with the unseen
        // drawable; both false hide it.
        val iconVisible = if (bindFlags != 0L) isInstachat || isUnseen else false
        val imageUrl = if (bindFlags != 0L) (if (thumbnailUrlIsNull) pictureUrl else thumbnailUrl) else null
        if (bindFlags != 0L) {
            BindingAdapters.bindImageUrlCircleCrop(photoView, imageUrl)
            ImageViewBindingAdapter.setImageDrawable(iconView, unseenDrawable)
            BindingAdapters.bindVisibilityFlag(iconView, iconVisible)
            BindingAdapters.bindIconState(instachatIcon, instachatIconState)
            TextViewBindingAdapter.setText(nameText, name)
            BindingAdapters.bindVisibilityFlag(badgeView, isStarred)
            BindingAdapters.bindVisibilityFlag(avatarView, isAvatarVisible)
        }
        // Bit 16 comes only from invalidateAll, so both row listeners are set on full rebinds.
        if ((dirtyFlags and 0x10L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
            rootLayout.setOnLongClickListener(longClickListener)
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

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableIndex: Int, variable: Any?): Boolean {
        var variableSet = true
        if (25 == variableIndex) {
            setPresenter(variable as MessagesAdapter.ProfileClickListener?)
        } else if (27 == variableIndex) {
            // Id 27 accepts a MessageType and reports it as set; the value is only cast, not
            // stored.
            variable as MessageType?
        } else if (28 == variableIndex) {
            setModel(variable as ConversationModel?)
        } else if (6 == variableIndex) {
            setListener(variable as MessagesAdapter.ClickListener?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Ties one layout id to slot 7, the image passed second to the parent.
            sViewsWithIds.put(2131427679, 7)
        }
    }

}
