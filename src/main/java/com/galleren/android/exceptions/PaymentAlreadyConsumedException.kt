/*
 * A marker exception with no payload, recognised by type alone.
 */
package com.galleren.android.exceptions

class PaymentAlreadyConsumedException : Exception()
