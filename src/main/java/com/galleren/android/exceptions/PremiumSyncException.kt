/*
 * Every instance carries the same fixed message and no other data.
 */
package com.galleren.android.exceptions

class PremiumSyncException : Exception("User is not premium")
