/*
 * Room access to stored matches: reads return them newest time first, and updateData swaps the
 * whole table for a new list in one transaction.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galleren.android.chat.model.UserMatchesModel

@Dao
interface MatchesDao {
                            @Insert(onConflict = OnConflictStrategy.REPLACE)
                            suspend fun insertMatches(matches: List<UserMatchesModel>)

                            @Insert(onConflict = OnConflictStrategy.REPLACE)
                            suspend fun insertMatch(match: UserMatchesModel)

                            @Query("SELECT * FROM matches order BY time DESC")
                            fun getMatches(): ArrayList<UserMatchesModel>

                            @Query("DELETE FROM matches")
                            suspend fun deleteAllMatches()

                            @Delete
                            suspend fun deleteMatches(matches: List<UserMatchesModel?>)

                            @Transaction
                            suspend fun updateData(matches: List<UserMatchesModel>) {
        // Clearing first drops matches that are absent from the new list, and the transaction
        // commits the delete and the insert together, so an empty list leaves the table empty.
        deleteAllMatches()
        insertMatches(matches)
    }

                            @Query("DELETE FROM matches where match_cognitoUserId = :id")
                            suspend fun deleteMatchesById(id: String?)
}
