package com.applovin.exoplayer2.a

import auth.AuthMethod
import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listener for [SignUpActivity]: on any failure, signs up with an empty token for the
 * auth method it was given.
 */
class SignUpFailureListener(
    val kind: Int,
    val owner: Any,
    val authMethod: Any
) :
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        val signUpActivity = owner as SignUpActivity
        val authProvider = authMethod as AuthMethod

        if (exception is ApiException) {
            exception.status
        }
        // Every failure, ApiException or not, ends with an empty token handed over for this auth
        // method.
        signUpActivity.signUpViewModel.signUp("", authProvider)
    }


}
