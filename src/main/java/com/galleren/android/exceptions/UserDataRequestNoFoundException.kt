/*
 * No payload and no message, so handlers distinguish it by class alone.
 */
package com.galleren.android.exceptions

class UserDataRequestNoFoundException: Exception()
