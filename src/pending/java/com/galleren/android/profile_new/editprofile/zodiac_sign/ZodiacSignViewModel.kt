package com.galleren.android.profile_new.editprofile.zodiac_sign

import androidx.lifecycle.ViewModel
import ie.h0_2
import user.UserRepository
import app.zodiac.ZodiacUiData

class ZodiacSignViewModel(private val userRepository: UserRepository): ViewModel() {

    /**
     * The initial state is a ZodiacUiData built with 0.
     */
    val state = h0_2.a(ZodiacUiData(0))

}
