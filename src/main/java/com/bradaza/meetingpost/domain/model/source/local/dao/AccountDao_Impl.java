/*
 * Maps AccountEntity objects to rows of table_account in a Room database and back, across sixteen
 * columns. The constructor builds the insert, update and delete adapters and a shared DELETE-all
 * statement once, and every method reuses them. Each write runs in its own transaction, and
 * endTransaction sits in a finally block, so an exception leaves that write uncommitted.
 * getAccount runs an unfiltered SELECT and returns only the first row, or null when the table is
 * empty. Every method first asserts that the caller is not inside a suspending transaction.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity;

import java.util.Collections;
import java.util.List;

public final class AccountDao_Impl implements AccountDao {
  /**
   * The single database handle; the adapters and the shared statement are all bound to it, and
   * every method opens its transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  private final EntityDeletionOrUpdateAdapter<AccountEntity> __deletionAdapterOfAccountEntity;

  private final EntityDeletionOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAccounts;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a primary-key or uniqueness conflict, SQLite removes the conflicting row and inserts
        // this one instead of failing, so inserting an existing account overwrites it.
        return "INSERT OR REPLACE INTO `table_account` (`account`,`accountType`,`token`,`exp`,`teamId`,`lastName`,`accountSetting`,`license`,`room`,`template`,`setting`,`calendar`,`role`,`roomRs`,`templateRs`,`calendarRs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        // Placeholders are 1-based and follow the column list order above. account, token and exp
        // are bound without a null branch, so they must be non-null; only teamId and lastName are
        // written as SQL NULL.
        stmt.bindString(1, value.getAccount());
        stmt.bindLong(2, value.getAccountType());
        stmt.bindString(3, value.getToken());
        stmt.bindString(4, value.getExp());
        // teamId and lastName are the only nullable text columns, and getAccount reads them back
        // with matching isNull checks.
        if (value.getTeamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeamId());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        // The int getters widen to long for binding, and getAccount reads these columns back with
        // getInt.
        stmt.bindLong(7, value.getAccountSetting());
        stmt.bindLong(8, value.getLicense());
        stmt.bindLong(9, value.getRoom());
        stmt.bindLong(10, value.getTemplate());
        stmt.bindLong(11, value.getSetting());
        stmt.bindLong(12, value.getCalendar());
        stmt.bindLong(13, value.getRole());
        stmt.bindLong(14, value.getRoomRs());
        stmt.bindLong(15, value.getTemplateRs());
        stmt.bindLong(16, value.getCalendarRs());
      }
    };
    this.__deletionAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by the account value alone, so the other fields of the passed entity
        // play no part in the delete.
        return "DELETE FROM `table_account` WHERE `account` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindString(1, value.getAccount());
      }
    };
    this.__updateAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw, and updateAccount's
        // transaction then ends without being marked successful.
        return "UPDATE OR ABORT `table_account` SET `account` = ?,`accountType` = ?,`token` = ?,`exp` = ?,`teamId` = ?,`lastName` = ?,`accountSetting` = ?,`license` = ?,`room` = ?,`template` = ?,`setting` = ?,`calendar` = ?,`role` = ?,`roomRs` = ?,`templateRs` = ?,`calendarRs` = ? WHERE `account` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        stmt.bindString(1, value.getAccount());
        stmt.bindLong(2, value.getAccountType());
        stmt.bindString(3, value.getToken());
        stmt.bindString(4, value.getExp());
        if (value.getTeamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeamId());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        stmt.bindLong(7, value.getAccountSetting());
        stmt.bindLong(8, value.getLicense());
        stmt.bindLong(9, value.getRoom());
        stmt.bindLong(10, value.getTemplate());
        stmt.bindLong(11, value.getSetting());
        stmt.bindLong(12, value.getCalendar());
        stmt.bindLong(13, value.getRole());
        stmt.bindLong(14, value.getRoomRs());
        stmt.bindLong(15, value.getTemplateRs());
        stmt.bindLong(16, value.getCalendarRs());
        // The 17th placeholder is the WHERE key. Because it reuses the same getAccount value
        // written to column 1, the row is located by the entity's current account. If no stored
        // row has that account, nothing changes.
        stmt.bindString(17, value.getAccount());
      }
    };
    // SharedSQLiteStatement compiles this DELETE once and lends it out through acquire and
    // release, so calls reuse one statement.
    this.__preparedStmtOfDeleteAllAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_account";
        return _query;
      }
    };
  }

  @Override
  public void insertAccount(final AccountEntity accountEntity) {
    // Room's check that this blocking call is not made inside a suspending (coroutine)
    // transaction; it throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountEntity.insert(accountEntity);
      // Reached only if insert did not throw. Without this call, endTransaction rolls back, so a
      // failed insert commits nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccount(final AccountEntity accountEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound to this entity's account; when no row matches, nothing is
      // deleted and no error is raised.
      __deletionAdapterOfAccountEntity.handle(accountEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAccount(final AccountEntity accountEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccountEntity.handle(accountEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAccounts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally.
    // It therefore returns to the shared slot even when the transaction or the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAccounts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAccounts.release(_stmt);
    }
  }

  @Override
  public AccountEntity getAccount() {
    final String _sql = "SELECT * FROM table_account";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal, so the cursor must be closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before reading, and getColumnIndexOrThrow throws if
      // the result set lacks a column. Column order in the table therefore does not matter.
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfAccountSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "accountSetting");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfRoomRs = CursorUtil.getColumnIndexOrThrow(_cursor, "roomRs");
      final int _cursorIndexOfTemplateRs = CursorUtil.getColumnIndexOrThrow(_cursor, "templateRs");
      final int _cursorIndexOfCalendarRs = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarRs");
      final AccountEntity _result;
      // Only the first row is read, and any further rows are ignored. For example, with two
      // accounts stored, the first the cursor yields is returned; with none, moveToFirst is false
      // and the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpExp;
        _tmpExp = _cursor.getString(_cursorIndexOfExp);
        final String _tmpTeamId;
        // The nullable columns are tested with isNull so SQL NULL becomes a Java null; the other
        // text columns are read directly.
        if (_cursor.isNull(_cursorIndexOfTeamId)) {
          _tmpTeamId = null;
        } else {
          _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final int _tmpAccountSetting;
        _tmpAccountSetting = _cursor.getInt(_cursorIndexOfAccountSetting);
        final int _tmpLicense;
        _tmpLicense = _cursor.getInt(_cursorIndexOfLicense);
        final int _tmpRoom;
        _tmpRoom = _cursor.getInt(_cursorIndexOfRoom);
        final int _tmpTemplate;
        _tmpTemplate = _cursor.getInt(_cursorIndexOfTemplate);
        final int _tmpSetting;
        _tmpSetting = _cursor.getInt(_cursorIndexOfSetting);
        final int _tmpCalendar;
        _tmpCalendar = _cursor.getInt(_cursorIndexOfCalendar);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        final int _tmpRoomRs;
        _tmpRoomRs = _cursor.getInt(_cursorIndexOfRoomRs);
        final int _tmpTemplateRs;
        _tmpTemplateRs = _cursor.getInt(_cursorIndexOfTemplateRs);
        final int _tmpCalendarRs;
        _tmpCalendarRs = _cursor.getInt(_cursorIndexOfCalendarRs);
        _result = new AccountEntity(_tmpAccount,_tmpAccountType,_tmpToken,_tmpExp,_tmpTeamId,_tmpLastName,_tmpAccountSetting,_tmpLicense,_tmpRoom,_tmpTemplate,_tmpSetting,_tmpCalendar,_tmpRole,_tmpRoomRs,_tmpTemplateRs,_tmpCalendarRs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
      // Room's pool even if building the entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO declares no type converters, because every column maps to a plain int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
