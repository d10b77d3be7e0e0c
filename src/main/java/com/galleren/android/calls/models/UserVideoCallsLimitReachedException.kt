package com.galleren.android.calls.models

/**
 * Used to indicate that a user has reached their video call limit.
 */
class UserVideoCallsLimitReachedException(val limit: Long?) : Exception()
