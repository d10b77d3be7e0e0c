/*
 * Room access to the user table, which is read as a single row through LIMIT 1. The same query is
 * exposed as LiveData, as a nullable blocking call and as a Flow. Writes replace the row, update
 * it by primary key, or change only premiumType.
 */
package app.chat.store

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserModel)

    @Query("SELECT * FROM user LIMIT 1")
    fun getUserLive(): LiveData<UserModel>

    @Query("SELECT * FROM user LIMIT 1")
    fun getUser(): UserModel?

    @Query("SELECT * FROM user LIMIT 1")
    fun getUserFlow(): Flow<UserModel>

    /**
     * Only rows whose cognitoUserId matches change; with no match nothing is updated.
     */
    @Query("UPDATE user SET premiumType=:premiumType  WHERE cognitoUserId=:cognitoUserId")
    suspend fun updatePremiumType(premiumType: String, cognitoUserId: String)

    @Update(entity = UserModel::class)
    suspend fun update(user: UserModel)
}
