/*
 * Room access to the counter table by configurationName: both inserts overwrite rows with a
 * matching primary key, and reads fetch one counter or all the named ones.
 */
package app.counter.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galleren.android.counters.data.models.CounterEntity

@Dao
interface CounterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCounter(counter: CounterEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCounters(counters: ArrayList<CounterEntity>)

    /**
     * Returns null when no row has the name.
     */
    @Query("SELECT * FROM counter WHERE configurationName = :name LIMIT 1")
    suspend fun getCounterByName(name: String): CounterEntity?

    @Query("SELECT * FROM counter WHERE configurationName IN (:names)")
    suspend fun getCountersByNames(names: List<String>): List<CounterEntity>

}
