/*
 * Converts a TagModel into either edit-profile choice model, copying id, title and deletedAt,
 * passing false third, and taking the type from the tag's matching getter.
 */
package app.profile.support

import com.galleren.android.base.models.TagModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel

fun TagModel.toAdditionalInfoItem() = AdditionalInfoChoicesModel(
    id,
    title,
    false,
    deletedAt,
    getAdditionalType()
)

fun TagModel.toMyInformationItem() = MyInformationChoicesModel(
    id,
    title,
    false,
    deletedAt,
    getMyInformationType()
)
