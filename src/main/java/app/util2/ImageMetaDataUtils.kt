/*
 * Reads EXIF data from a picture URI to decide whether the picture looks like a screenshot and
 * whether camera details are missing, and can blank identifying EXIF tags in a file.
 * getPictureMetaData opens the content stream and reads EXIF from it, or from the path
 * getPathFromUri resolves on older releases. It logs many attributes and derives two flags from
 * the path and a few tags. getPathFromUri is called again for the screenshot check, so its result
 * shapes that flag on every API level.
 */
package app.util2

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import app.content.queryUri
import app.log.Logs
import com.galleren.android.signup.models.ImageMetaDataResultModel
import java.io.IOException
import java.io.InputStream

object ImageMetaDataUtils {

/**
 * Returns null when no cursor comes back or the cursor is empty; a null uri throws at the non-null
 * assertion.
 */
fun getPathFromUri(context: Context, uri: Uri?): String? {
    var path: String? = null

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        // Only IOException is caught here. On Q and above the path is composed from the app's
        // files directory and the display name, not read from the provider.
        try {
            // Android 10 or later: build a path in the app's files dir from the display name
            path = context.contentResolver.queryUri(uri!!)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val fileName = cursor.getString(nameIndex)
                    val appPrivateDir = context.filesDir.toString()
                    // This return leaves getPathFromUri directly because use is inline; e.g.
                    // display name Screenshot_1.png yields the files directory path followed by
                    // /Screenshot_1.png.
                    return "$appPrivateDir/$fileName"
                }
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    } else {
        // Prior to Android 10, use the deprecated _data column
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        context.contentResolver.query(uri!!, projection, null, null, null)?.use {
            // Throws IllegalArgumentException if the provider has no _data column; an empty cursor
            // leaves path null.
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (it.moveToFirst()) {
                path = it.getString(columnIndex)
            }
        }
    }

    return path
}

/**
 * Returns null after an IOException inside the try; any other exception, including one from
 * opening the stream, propagates.
 */
suspend fun getPictureMetaData(context: Context, pictureUri: Uri): ImageMetaDataResultModel? {
    Logs.broadcaster.run {

        // Opened before the try so the finally block can close it whichever way the try ends; a
        // null stream throws here.
        val inputStream: InputStream = context.contentResolver.openInputStream(pictureUri)!!

        try {
            // Before API 24, EXIF is read from the path that getPathFromUri resolves instead of
            // from the stream.
            val exifInterface =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    //use for android version +24
                    ExifInterface(inputStream)
                } else {
                    //use for android version -23
                    ExifInterface(getPathFromUri(context, pictureUri) ?: "")
                }

            // Read and print out various EXIF attributes
            tag("MetaDataTAG").debug("---------------------------------")
            val dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
            tag("MetaDataTAG").debug("Date and Time: $dateTime")


            val make = exifInterface.getAttribute(ExifInterface.TAG_MAKE)
            val model = exifInterface.getAttribute(ExifInterface.TAG_MODEL)
            tag("MetaDataTAG").debug("Make: $make")
            tag("MetaDataTAG").debug("Model: $model")

            // Falls back to 0 when the tag is absent or unreadable; the width, height and
            // resolution reads below behave the same way.
            val orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            tag("MetaDataTAG").debug("Orientation: $orientation")

            val latitude: Float
            val longitude: Float
            val latLong = FloatArray(2)



            // getLatLong fills the array and returns false when the picture has no GPS position;
            // the coordinates are only logged.
            if (exifInterface.getLatLong(latLong)) {
                latitude = latLong[0]
                longitude = latLong[1]
                tag("MetaDataTAG").debug("Latitude: $latitude")
                tag("MetaDataTAG").debug("Longitude: $longitude")
            }


            val width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            val height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
            val xResolution = exifInterface.getAttributeInt(ExifInterface.TAG_X_RESOLUTION, 0)
            val yResolution = exifInterface.getAttributeInt(ExifInterface.TAG_Y_RESOLUTION, 0)
            tag("MetaDataTAG").debug("Width: $width")
            tag("MetaDataTAG").debug("Height: $height")
            tag("MetaDataTAG").debug("Resolution X: $xResolution")
            tag("MetaDataTAG").debug("Resolution Y: $yResolution")



            val exposureTime = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
            val flash = exifInterface.getAttribute(ExifInterface.TAG_FLASH)
            val focalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
            val white_balance = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE)
            tag("MetaDataTAG").debug("Exposure Time: $exposureTime")
            tag("MetaDataTAG").debug("Flash: $flash")
            tag("MetaDataTAG").debug("Focal Length: $focalLength")
            tag("MetaDataTAG").debug("White Balance: $white_balance")



            val title = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)
            // The user comment is split on commas and trailing empty entries are removed, e.g.
            // "sky,sea,," gives sky and sea.
            val tag = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT)
                ?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            tag("MetaDataTAG").debug("Title: $title")
            tag.orEmpty().forEach {
                tag("MetaDataTAG").debug("Tag: $it")
            }

            val artist = exifInterface.getAttribute(ExifInterface.TAG_ARTIST)
            val copyright = exifInterface.getAttribute(ExifInterface.TAG_COPYRIGHT)
            tag("MetaDataTAG").debug("Artist: $artist")
            tag("MetaDataTAG").debug("Copyright: $copyright")



            val software = exifInterface.getAttribute(ExifInterface.TAG_SOFTWARE)
            val exifVersion = exifInterface.getAttribute(ExifInterface.TAG_EXIF_VERSION)
            val flashPixVersion = exifInterface.getAttribute(ExifInterface.TAG_FLASHPIX_VERSION)
            tag("MetaDataTAG").debug("Software: $software")
            tag("MetaDataTAG").debug("Exif Version: $exifVersion")
            tag("MetaDataTAG").debug("FlashPix Version: $flashPixVersion")


            val path = getPathFromUri(context, pictureUri)
            tag("MetaDataTAG").debug(" getAbsolutePathFromUri: $path")


            // Case-insensitive substring test on the resolved path; a null path counts as not a
            // screenshot.
            val isScreenShot = path?.lowercase()?.contains("screenshot") ?: false
            // False only when make and model both exist plus at least one of exposure time, flash,
            // focal length or white balance. For example, make and model with only flash give
            // false, while make alone gives true.
            val isNoExifInfoAvailable =
                !(make != null && model != null && (exposureTime != null ||
                        flash != null ||
                        focalLength != null ||
                        white_balance != null))

            return ImageMetaDataResultModel(isScreenShot, isNoExifInfoAvailable)
        } catch (e: IOException) {
            tag("MetaDataTAG").debug("exception : ${e.message}")
            e.printStackTrace()
        } finally {
            // Runs before the value in the try is returned, so the stream closes both on success
            // and after an IOException.
            inputStream.close()
        }
        return null
    }
}



/**
 * Edits the file at path in place through the androidx ExifInterface; an IOException is only
 * printed.
 */
fun clearExifData(path: String) {
    try {
        val exifInterface = androidx.exifinterface.media.ExifInterface(path)
        // The framework class's tag-name constants are used as keys for the androidx instance.
        exifInterface.setAttribute(ExifInterface.TAG_MAKE, "")
        exifInterface.setAttribute(ExifInterface.TAG_MODEL, "")
        exifInterface.setAttribute(ExifInterface.TAG_DATETIME, "")
        exifInterface.setAttribute(ExifInterface.TAG_FLASH, "")
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "")
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "")
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "")
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "")
        exifInterface.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, "")
        exifInterface.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "")
        // Writes the changed attributes back to the file; without this call the edits stay in
        // memory only.
        exifInterface.saveAttributes()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
}
