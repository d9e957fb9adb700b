/*
 * Stores and reads time-zone rows (id, area, timezone) in table_timezone on a Room database. The
 * bulk insert writes a whole list in one transaction and replaces conflicting rows.
 * deleteAllTimeZones clears the table through a compiled statement reused across calls. One query
 * returns every row in cursor order, and another returns the single row with a given id. Each read
 * closes its cursor and releases its query in a finally block, so pooled query objects go back
 * even when mapping throws.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimeZoneDao_Impl implements TimeZoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimeZoneEntity> __insertionAdapterOfTimeZoneEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTimeZones;

  public TimeZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeZoneEntity = new EntityInsertionAdapter<TimeZoneEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a key conflict, such as an entity whose id is already stored, into
        // replacing that row rather than failing.
        return "INSERT OR REPLACE INTO `table_timezone` (`id`,`area`,`timezone`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimeZoneEntity value) {
        stmt.bindLong(1, value.getId());
        // area and timezone have no null branch, so both must be non-null on every entity
        // inserted.
        stmt.bindString(2, value.getArea());
        stmt.bindString(3, value.getTimezone());
      }
    };
    this.__preparedStmtOfDeleteAllTimeZones = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_timezone";
        return _query;
      }
    };
  }

  @Override
  public void insertTimeZones(final List<TimeZoneEntity> timeZoneEntityList) {
    __db.assertNotSuspendingTransaction();
    // A single transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and none of the list is committed; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeZoneEntity.insert(timeZoneEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTimeZones() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete fails.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTimeZones.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTimeZones.release(_stmt);
    }
  }

  @Override
  public List<TimeZoneEntity> getAllTimeZone() {
    final String _sql = "SELECT * FROM table_timezone";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed; it is closed in the finally
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<TimeZoneEntity> _result = new ArrayList<TimeZoneEntity>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits every row exactly once,
      // in the order SQLite returns them.
      while(_cursor.moveToNext()) {
        final TimeZoneEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _item = new TimeZoneEntity(_tmpId,_tmpArea,_tmpTimezone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimeZoneEntity getTimeZoneWithId(final int id) {
    final String _sql = "SELECT * FROM table_timezone WHERE id = ?";
    // One bind argument, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1; the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final TimeZoneEntity _result;
      // Only the first matching row is mapped; when no row has this id, the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        _result = new TimeZoneEntity(_tmpId,_tmpArea,_tmpTimezone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since the columns are plain int and String values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
