/*
 * Uses the video call status's value, rather than its name, as the message.
 */
package com.galleren.android.exceptions

import app.social.VideoCallStatus

class IncomingVideoCallsException(incomingVideoCallErrorType: VideoCallStatus) : Exception(incomingVideoCallErrorType.value)
