package com.galleren.android.profile_new.editprofile.zodiac_sign

import androidx.lifecycle.ViewModel
import user.UserRepository
import app.zodiac.UpdateZodiacStateAction
import app.zodiac.ZodiacSign
import app.zodiac.ZodiacUiData
import kotlinx.coroutines.flow.MutableStateFlow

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

}
