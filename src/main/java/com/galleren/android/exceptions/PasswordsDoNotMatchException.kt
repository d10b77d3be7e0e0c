/*
 * Has no constructor arguments and a null message; only the type conveys meaning.
 */
package com.galleren.android.exceptions

class PasswordsDoNotMatchException: Exception()
