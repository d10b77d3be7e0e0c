/*
 * Room access to the likes table of UserLikesModel rows. Inserts replace rows whose key conflicts.
 * Reads come back newest first by time. Rows can be deleted singly by id, by the liked user's
 * cognito id, or all at once. updateData swaps the whole table for a fresh list.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galleren.android.chat.model.UserLikesModel

@Dao
interface LikesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(allLikes: List<UserLikesModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(likesModel: UserLikesModel?)

    @Query("DELETE FROM likes")
    suspend fun deleteAll()

    @Query("SELECT * FROM likes order BY time DESC")
    fun getAll(): ArrayList<UserLikesModel>

    @Query("DELETE FROM likes where id = :exId")
    suspend fun deleteById(exId: String)

    @Query("DELETE FROM likes where like_cognitoUserId = :cognitoUserId")
    suspend fun deleteByCognitoUserId(cognitoUserId: String)

    /**
     * Delete and reinsert run in one transaction, so readers never see an empty table between the
     * two steps. If the insert fails, the delete rolls back too.
     */
    @Transaction
    suspend fun updateData(newLikes: List<UserLikesModel>) {
        deleteAll()
        insertAll(newLikes)
    }
}
