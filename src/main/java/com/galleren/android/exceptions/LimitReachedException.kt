package com.galleren.android.exceptions

import api.response.LimitReachedType

/**
 * Keeps the limit type for handlers, and its toString text becomes the message.
 */
class LimitReachedException(val limitType : LimitReachedType) : Exception(limitType.toString())
