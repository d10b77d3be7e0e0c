/*
 * Draws the edit-profile Instagram card from the user's instagramStatus. Each emitted UserModel
 * reaches onChanged, which rewrites the card's texts, action button, icon margin, image and click
 * listener through fragment.binding. Connected and token_refresh_error are drawn here;
 * disconnected and every other value go to EditProfileFragment.bindInstagramCard.
 */
package app.profile.editprofile

import android.view.View
import app.util2.DebounceClickListener
import app.util2.dpToPxWithContext
import app.util2.setDebouncedClickListener
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import androidx.lifecycle.Observer

/**
 * Every binding access uses !!, so onChanged throws if it fires while the fragment's binding is
 * null.
 */
class InstagramConnectionHandler(val fragment: EditProfileFragment) : Observer<UserModel> {
    override fun onChanged(value: UserModel) {
        val user = value as UserModel
        // The status is matched as an exact string, and any value besides the three listed gets
        // the same treatment as disconnected.
        when (user.instagramStatus) {
                "connected" -> {
                    fragment.binding!!.instagramStatusText.text = fragment.getString(R.string.instagram_connected)
                    fragment.binding!!.instagramStatusText.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.primary
                        )
                    )
                    fragment.binding!!.instagramDescriptionText.text = fragment.getString(R.string.instagram_photos_visible)
                    // With the action button hidden, the whole card becomes the tap target and
                    // opens the manage dialog.
                    fragment.binding!!.instagramActionButton.visibility = View.GONE

                    // Ajustar el margen superior a 32dp para conectado
                    val layoutParams = fragment.binding!!.instagramIcon.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    // The cast needs the icon to sit in a ConstraintLayout, and assigning the
                    // params back on the next line makes the view lay out again with the new
                    // margin.
                    layoutParams.topMargin = fragment.requireContext().dpToPxWithContext(32f).toInt()
                    fragment.binding!!.instagramIcon.layoutParams = layoutParams

                    // Set connected background
                    fragment.binding!!.instagramIcon.setBackgroundResource(R.color.bg_contact_card_bold_selected)

                    // Usar icono base para conectado
                    fragment.binding!!.instagramIcon.setImageResource(R.drawable.instagram_icon_base_filled)

                    // Configurar el click listener para conectado
                    fragment.binding!!.cardInstagram.setOnClickListener(DebounceClickListener {
                        fragment.showInstagramManageDialog()
                    })
                }
                "disconnected" -> {
                    EditProfileFragment.bindInstagramCard(fragment)
                }
                // Manejar el caso de token_refresh_error
                "token_refresh_error" -> {
                    fragment.binding!!.instagramStatusText.text = fragment.getString(R.string.instagram_connection_error)
                    fragment.binding!!.instagramDescriptionText.text = fragment.getString(R.string.instagram_token_expired_description)
                    // This branch sets neither the status text colour nor the icon background, so
                    // both keep whatever an earlier bind applied.
                    fragment.binding!!.instagramActionButton.visibility = View.VISIBLE

                    // Ajustar el margen superior a 16dp para error
                    val layoutParams = fragment.binding!!.instagramIcon.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    layoutParams.topMargin = fragment.requireContext().dpToPxWithContext(16f).toInt()
                    fragment.binding!!.instagramIcon.layoutParams = layoutParams

                    // Usar icono logo Instagram
                    fragment.binding!!.instagramIcon.setImageResource(R.drawable.ic_instagram_logo)

                    // Configurar el click listener para error (reconectar)
                    fragment.binding!!.cardInstagram.setDebouncedClickListener {
                        // After wiring the debounced tap, the branch also opens the reconnect
                        // dialog at once, so every emission carrying token_refresh_error shows it
                        // again.
                        fragment.showInstagramReconnectDialog()
                    }

                    // Mostrar modal automáticamente
                    fragment.showInstagramReconnectDialog()
                }
                else -> {
                    EditProfileFragment.bindInstagramCard(fragment)
                }
            }
    }
}
