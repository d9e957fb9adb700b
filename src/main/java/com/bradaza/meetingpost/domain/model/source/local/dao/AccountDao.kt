/*
 * Room data access interface for table_account that reads, writes and clears account rows through
 * blocking calls.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity

@Dao
interface AccountDao {

    @Delete
    fun deleteAccount(accountEntity: AccountEntity)

    /**
     * REPLACE means inserting an account that already exists overwrites its row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccount(accountEntity: AccountEntity)

    /**
     * There is no WHERE clause, so this suits a table that holds one account row.
     */
    @Query("SELECT * FROM table_account")
    fun getAccount(): AccountEntity

    @Update
    fun updateAccount(accountEntity: AccountEntity)

    @Query("DELETE FROM table_account")
    fun deleteAllAccounts()

}
