package com.applovin.exoplayer2.a

import auth.AuthMethod
import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

class h0_2(
    val kind: Int,
    val owner: Any,
    val client: Any
) :
    OnFailureListener {

    override fun onFailure(p0: Exception) {
        val signUpActivity = owner as SignUpActivity
        val authProvider = client as AuthMethod

        if (p0 is ApiException) {
            p0.status
        }
        // Every failure, ApiException or not, ends with an empty token handed over for this auth
        // method.
        signUpActivity.signUpViewModel.signUp("", authProvider)
    }


}
