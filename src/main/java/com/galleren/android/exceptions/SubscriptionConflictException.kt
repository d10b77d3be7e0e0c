/*
 * Keeps a nullable error body for handlers, while the message stays null.
 */
package com.galleren.android.exceptions

import com.galleren.android.home.models.PaymentVerifyErrorBody

class SubscriptionConflictException(val errorBody: PaymentVerifyErrorBody?) : Exception()
