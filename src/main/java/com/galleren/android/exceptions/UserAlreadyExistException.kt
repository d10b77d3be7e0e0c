/*
 * Keeps a nullable identifier and detail, with the same fixed message on every instance.
 */
package com.galleren.android.exceptions

class UserAlreadyExistException(val identifier: String?, val detail : String?) : Exception("User already exists")
