package com.galleren.android.calls.models

/**
 * Used to indicate that a user isn't allowed to make video calls.
 */
class UserVideoCallsNotAllowedException : Exception()
