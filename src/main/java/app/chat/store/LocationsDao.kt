/*
 * Room access to the locations table of LocationModel rows. Inserts replace rows on key conflict,
 * and getAll lists rows newest first by time. updateData clears the table and reinserts a list
 * inside one transaction, so the old set survives if the insert fails.
 */
package app.chat.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galleren.android.change_location.models.LocationModel

@Dao
interface LocationsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(locations: List<LocationModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(locations: LocationModel)

    @Query("DELETE FROM locations")
    suspend fun deleteAll()

    @Transaction
    suspend fun updateData(newLocations: List<LocationModel>) {
        deleteAll()
        insertAll(newLocations)
    }

    @Query("SELECT * FROM locations ORDER BY time DESC")
    fun getAll(): ArrayList<LocationModel>
}
