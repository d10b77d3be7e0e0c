package com.galleren.android.profile_new.editprofile.zodiac_sign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import user.UserRepository
import app.zodiac.UpdateZodiacStateAction
import app.zodiac.ZodiacSign
import app.zodiac.ZodiacUiData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ZodiacSignViewModel(val userRepository: UserRepository): ViewModel() {

    /**
     * The initial state has the switch off, no sign and the sign list closed.
     */
    val state = MutableStateFlow(ZodiacUiData())

    /**
     * Sends the sign and whether it is public; the screen follows the saved user.
     */
    suspend fun updateZodiacSign(hasPublicSign: Boolean, sign: ZodiacSign) {
        UpdateZodiacStateAction(this, hasPublicSign, sign)()
    }

    /**
     * Flips whether the sign is public, and saves it when a sign is chosen.
     */
    fun onSwitchClicked() {
        state.update { it.copy(isZodiacSwitchEnabled = !it.isZodiacSwitchEnabled) }
        val current = state.value
        val sign = current.zodiacSign ?: return
        viewModelScope.launch {
            updateZodiacSign(current.isZodiacSwitchEnabled, sign)
        }
    }

    /**
     * Opens or closes the list of signs.
     */
    fun onArrowClicked() {
        state.update { it.copy(areZodiacSignsShown = !it.areZodiacSignsShown) }
    }

}
