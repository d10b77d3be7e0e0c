package com.galleren.android.exceptions

/**
 * Every instance shares the one fixed message, "matchNotFound".
 */
class MatchNotFoundException : Exception("matchNotFound")
