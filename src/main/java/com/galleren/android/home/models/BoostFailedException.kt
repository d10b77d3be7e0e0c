/*
 * An exception whose message property is the non-null text also passed to Exception.
 */
package com.galleren.android.home.models

class BoostFailedException(override val message: String): Exception(message)
