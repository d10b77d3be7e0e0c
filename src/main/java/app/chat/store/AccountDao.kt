/*
 * Room access to the single stored account: a live query watches the first row, and updates
 * replace the table's contents.
 */
package app.chat.store

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galleren.android.base.models.AccountModel

@Dao
interface AccountDao {
                            @Query("SELECT * FROM account LIMIT 1")
                            fun getAccount(): LiveData<AccountModel>

                            @Insert(onConflict = OnConflictStrategy.REPLACE)
                            suspend fun insertAccount(data: AccountModel)

                            @Query("DELETE FROM account")
                            suspend fun clearAccount()

                            /**
                             * Clearing first keeps the table at one row, and the transaction makes
                             * the delete and the insert commit together.
                             */
                            @Transaction
                            suspend fun updateAccount(account: AccountModel) {
        clearAccount()
        insertAccount(account)
    }
}
