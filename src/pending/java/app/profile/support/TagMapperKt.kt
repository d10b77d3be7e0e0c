package app.profile.support

import com.galleren.android.base.models.TagModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoice
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoice

/**
 * Both mappers pass false as the third argument and differ only in the type field passed last.
 */
fun TagModel.toAdditionalInfoItem() = AdditionalInfoChoice(
    id,
    title,
    false,
    deletedAt,
    additionalType
)

fun TagModel.toMyInformationItem() = MyInformationChoice(
    id,
    title,
    false,
    deletedAt,
    myInformationType
)
