/*
 * Stores a successful result's Instagram media on recommendedUserModel and rebinds, while a
 * non-Success result throws ClassCastException.
 */
package com.galleren.android.home.fragments

import api.response.ApiResult
import com.galleren.android.instagram.models.InstagramMediaResponse

fun UserProfileFragment.applyInstagramContent(response: ApiResult<InstagramMediaResponse>) {
        recommendedUserModel.instagramMedia = (response as ApiResult.Success).data
        bindInstagramContent()
    }
