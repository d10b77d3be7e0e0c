package com.galleren.android.profile_new.editprofile.zodiac_sign

import androidx.lifecycle.ViewModel
import user.UserRepository
import app.zodiac.ZodiacUiData
import kotlinx.coroutines.flow.MutableStateFlow

class ZodiacSignViewModel(private val userRepository: UserRepository): ViewModel() {

    /**
     * The initial state is a ZodiacUiData built with 0.
     */
    val state = MutableStateFlow(ZodiacUiData(0))

}
