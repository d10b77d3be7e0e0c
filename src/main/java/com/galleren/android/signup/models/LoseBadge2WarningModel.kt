/*
 * Bundles a VerifiedImageModel with two nullable lists of ImageResult.
 */
package com.galleren.android.signup.models

import androidx.annotation.Keep

@Keep
class LoseBadge2WarningModel(val verifiedImageModel: VerifiedImageModel, val faceNotDetected: List<ImageResult>?, val alreadyVerified: List<ImageResult>?)
