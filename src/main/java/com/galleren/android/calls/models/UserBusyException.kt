package com.galleren.android.calls.models

/**
 * Used to indicate that a user is busy.
 */
class UserBusyException : Exception()
