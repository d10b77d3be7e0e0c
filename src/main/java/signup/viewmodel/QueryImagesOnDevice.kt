/*
 * Reads image rows from the external MediaStore collection, newest modified first, and turns each
 * row that has a size value into an ImageModel holding the row's content URI. The work runs on the
 * IO dispatcher. Any exception is printed, and the images gathered before it are still returned,
 * capped at 100.
 */
package signup.viewmodel

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.galleren.android.signup.models.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryImagesOnDevice(private val context: Context) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun query(): List<ImageModel> {
        val imageList = ArrayList<ImageModel>()
        // Ids are local sequence numbers starting at 1, not MediaStore ids, and they advance only
        // for rows that are kept. Three kept rows get 1, 2 and 3 even if rows were skipped between
        // them.
        var nextId = 1L
        withContext(Dispatchers.IO) { // <-- Offloads code to worker thread
            val filterSet = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_MODIFIED
            )
            val sdkVersion = Build.VERSION.SDK_INT
            try {
                // From Android Q the sort string carries no LIMIT clause. Below Q, LIMIT 50 is
                // appended to the sort order so the provider returns at most 50 rows, which means
                // the take(100) at the end only trims results on Q and later.
                val orderBy =
                    if (sdkVersion >= Build.VERSION_CODES.Q) MediaStore.Images.Media.DATE_MODIFIED + " DESC" else MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT 50"
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    filterSet,
                    null,
                    null,
                    orderBy
                ).use {
                    // A null cursor ends the block and leaves the list empty. The use block closes
                    // the cursor on both normal exit and exception.
                    if (it == null)
                        return@withContext
                    val id = it.getColumnIndex(MediaStore.Images.Media._ID)
                    val name = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val size = it.getColumnIndex(MediaStore.Images.Media.SIZE)
                    val width = it.getColumnIndex(MediaStore.Images.Media.WIDTH)
                    val height = it.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                    val dzModified = it.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                    while (it.moveToNext()) {
                        val mId = it.getLong(id)
                        val mName = it.getString(name)
                        val mSize = it.getString(size)
                        val mWidth = it.getString(width)
                        val mHeight = it.getString(height)
                        val mDzModified = it.getString(dzModified)
                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            mId
                        )
                        if (mSize != null) {
                            val item = ImageModel(
                                id = nextId,
                                url = contentUri.toString(),
                                isSelected = false
                            )
                            nextId += 1L
                            imageList.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // take returns at most the first 100 kept items in newest-first order, so 250 kept rows
        // yield the 100 most recently modified images.
        return imageList.take(100)
    }
}
