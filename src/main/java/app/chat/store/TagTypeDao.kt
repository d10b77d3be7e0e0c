/*
 * Room access to tag_types. The rows are readable as LiveData or Flow ordered by id, and both
 * re-emit when the table changes. Inserts replace rows on key conflict.
 */
package app.chat.store

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galleren.android.base.models.TagTypeModel
import kotlinx.coroutines.flow.Flow

@Dao
interface TagTypeDao {
    @Query("SELECT * FROM tag_types order BY id")
    fun getAllTagTypesLive(): LiveData<List<TagTypeModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tagTypes: List<TagTypeModel>)

    /**
     * Room turns the count into a Boolean: zero gives false and any other count true. It runs
     * synchronously, so it has to be called off the main thread.
     */
    @Query("SELECT COUNT(1) FROM tag_types")
    fun hasTags() : Boolean

    @Query("SELECT * FROM tag_types order BY id")
    fun getAllTagTypesFlow(): Flow<List<TagTypeModel>>
}
