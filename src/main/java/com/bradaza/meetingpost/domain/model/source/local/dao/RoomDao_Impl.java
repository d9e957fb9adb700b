/*
 * Maps RoomEntity objects to and from rows of table_room through SQLite statements that all hang
 * off one RoomDatabase. Writes use three statement adapters and one shared statement built in the
 * constructor, each binding entity getters to numbered placeholders. Reads run a SELECT, resolve
 * every column index once, then walk the cursor and rebuild one RoomEntity per row. The 25 columns
 * appear in one fixed order in the insert and update SQL, in the bind calls and in each RoomEntity
 * constructor call, so all of these must change together.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for table_room, written by hand in the shape room-compiler 2.6.1 generates. Each write
 * runs in its own transaction; the two suspending reads run through CoroutinesRoom. getRoom and
 * getRoomByName return null when no row matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
  // Every statement built in the constructor compiles against this database, and each write method
  // opens and ends its transaction on it.
  private final RoomDatabase __db;

  // One reusable INSERT OR REPLACE statement; insertRoom and insertRooms both go through it,
  // binding 25 values per entity.
  private final EntityInsertionAdapter<RoomEntity> __insertionAdapterOfRoomEntity;

  // Binds only the id, so a delete ignores every other field of the entity it is handed.
  private final EntityDeletionOrUpdateAdapter<RoomEntity> __deletionAdapterOfRoomEntity;

  // Carries 26 placeholders because the id is bound both as a SET value and in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RoomEntity> __updateAdapterOfRoomEntity;

  // Statement with no placeholders, acquired and released around each deleteAllRooms call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRooms;

  // Only stores the database and builds the four statement objects; each one compiles its SQL from
  // createQuery when a write first acquires it, so constructing the DAO runs no SQL.
  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL for the shared statement, and bind fills its placeholders for
    // each entity inserted.
    this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE: when the new row clashes with a stored one on a key or unique
        // constraint, SQLite deletes the old row and writes this one, so inserting an entity whose
        // key already exists overwrites it instead of failing. The 25 placeholders follow the
        // column list order, which bind must match index by index.
        return "INSERT OR REPLACE INTO `table_room` (`id`,`type`,`resourceEmail`,`name`,`buildingId`,`floor`,`capacity`,`templateName`,`logo`,`isShare`,`isPlayNoEvent`,`playNoEventSetting`,`facility`,`features`,`button`,`showExp`,`playbackId`,`refreshId`,`domain`,`createdAt`,`updatedAt`,`deleteItems`,`deletedAt`,`isQuick`,`displayStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per entity; for a list it runs once per element against the same compiled
      // statement.
      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        // Placeholders are 1-based and follow the column list in the SQL. id and type come from
        // primitive getters and are always bound; the int values widen to long for bindLong.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // resourceEmail and name are bound with no null check, so the entity must hold non-null
        // strings here; handing null to bindString raises an exception before the insert runs.
        stmt.bindString(3, value.getResourceEmail());
        stmt.bindString(4, value.getName());
        // Each nullable field follows this pattern: a null getter result is written as SQL NULL
        // instead of reaching a typed bind method, so the column keeps NULL in storage.
        if (value.getBuildingId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuildingId());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloor());
        }
        if (value.getCapacity() == null) {
          stmt.bindNull(7);
        } else {
          // A capacity of 12 binds as the long 12; the unboxing is reached only after the null
          // check above, which keeps a null Integer from throwing NullPointerException here.
          stmt.bindLong(7, value.getCapacity());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTemplateName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        if (value.isShare() == null) {
          stmt.bindNull(10);
        } else {
          // isShare, like isPlayNoEvent and isQuick, is an Integer rather than a boolean, so
          // whatever int the entity holds is stored as is and later read back with getInt.
          stmt.bindLong(10, value.isShare());
        }
        if (value.isPlayNoEvent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isPlayNoEvent());
        }
        if (value.getPlayNoEventSetting() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlayNoEventSetting());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFacility());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFeatures());
        }
        if (value.getButton() == null) {
          stmt.bindNull(15);
        } else {
          // button, showExp, refreshId and deleteItems are likewise nullable Integers bound with
          // bindLong once the null case is handled.
          stmt.bindLong(15, value.getButton());
        }
        if (value.getShowExp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getShowExp());
        }
        if (value.getPlaybackId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPlaybackId());
        }
        if (value.getRefreshId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRefreshId());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDomain());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(20);
        } else {
          // createdAt, updatedAt and deletedAt are plain Strings in this class, bound and read
          // back as text with no parsing or conversion.
          stmt.bindString(20, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdatedAt());
        }
        if (value.getDeleteItems() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getDeleteItems());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeletedAt());
        }
        if (value.isQuick() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.isQuick());
        }
        // displayStatus is a primitive and always bound; getAllSelectedRooms filters on this
        // column being 1.
        stmt.bindLong(25, value.getDisplayStatus());
      }
    };
    // Shares its base class with the update adapter; handle runs the statement once per entity and
    // reports how many rows it touched.
    this.__deletionAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches only on id, so an entity with id 7 removes row 7 whatever its other fields say;
        // with no row 7 nothing is deleted and no error is raised.
        return "DELETE FROM `table_room` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        // The single placeholder takes the id, the only value the delete reads from the entity.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: rewrites every column of the row selected by id.
    this.__updateAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: a constraint violation aborts this statement and raises an exception,
        // which updateRoom lets escape so its transaction rolls back.
        return "UPDATE OR ABORT `table_room` SET `id` = ?,`type` = ?,`resourceEmail` = ?,`name` = ?,`buildingId` = ?,`floor` = ?,`capacity` = ?,`templateName` = ?,`logo` = ?,`isShare` = ?,`isPlayNoEvent` = ?,`playNoEventSetting` = ?,`facility` = ?,`features` = ?,`button` = ?,`showExp` = ?,`playbackId` = ?,`refreshId` = ?,`domain` = ?,`createdAt` = ?,`updatedAt` = ?,`deleteItems` = ?,`deletedAt` = ?,`isQuick` = ?,`displayStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        // Indices 1 to 25 mirror the insert binding exactly; any column added to the SET list
        // needs the same index here and in the insert adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindString(3, value.getResourceEmail());
        stmt.bindString(4, value.getName());
        if (value.getBuildingId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuildingId());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloor());
        }
        if (value.getCapacity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCapacity());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTemplateName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        if (value.isShare() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isShare());
        }
        if (value.isPlayNoEvent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isPlayNoEvent());
        }
        if (value.getPlayNoEventSetting() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlayNoEventSetting());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFacility());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFeatures());
        }
        if (value.getButton() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getButton());
        }
        if (value.getShowExp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getShowExp());
        }
        if (value.getPlaybackId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPlaybackId());
        }
        if (value.getRefreshId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRefreshId());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDomain());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdatedAt());
        }
        if (value.getDeleteItems() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getDeleteItems());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeletedAt());
        }
        if (value.isQuick() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.isQuick());
        }
        stmt.bindLong(25, value.getDisplayStatus());
        // Placeholder 26 is the WHERE id, bound from the same getId as index 1, so an update never
        // moves a row to a new id. For an entity with id 7 the statement becomes SET id = 7, ...
        // WHERE id = 7; with no row 7 it changes nothing and reports no error.
        stmt.bindLong(26, value.getId());
      }
    };
    // No values to bind, so only createQuery is supplied.
    this.__preparedStmtOfDeleteAllRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of table_room goes in one statement.
        final String _query = "DELETE FROM table_room";
        return _query;
      }
    };
  }

  // Inserts or overwrites one room on the calling thread; Room refuses to begin the transaction on
  // the main thread unless the database was built to allow main-thread queries.
  @Override
  public void insertRoom(final RoomEntity roomEntity) {
    // Fails with IllegalStateException when called from a coroutine context inherited from a
    // suspending Room transaction, where this blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomEntity.insert(roomEntity);
      // Reached only when insert returns normally; endTransaction in the finally then commits, or
      // rolls back if insert threw, and that exception still reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Bulk form of insertRoom: every entity in the list is bound to the same compiled statement in
  // turn.
  @Override
  public void insertRooms(final List<RoomEntity> roomEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: if the third entity fails to bind, the first two
      // are rolled back too. An empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfRoomEntity.insert(roomEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id alone, using the deletion adapter.
  @Override
  public void deleteRoom(final RoomEntity roomEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted; it is dropped here, so callers cannot tell
      // whether the row existed.
      __deletionAdapterOfRoomEntity.handle(roomEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all 25 columns of the row whose id matches, so any null field in the entity
  // overwrites the stored value with NULL.
  @Override
  public void updateRoom(final RoomEntity roomEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating an entity whose id is not
      // stored silently does nothing.
      __updateAdapterOfRoomEntity.handle(roomEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties table_room in one statement inside its own transaction.
  @Override
  public void deleteAllRooms() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in the outer finally, so the statement
    // goes back to its shared slot even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRooms.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed; like the other writes, the count
        // is not passed on.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release comes after endTransaction, so the statement stays held for the whole transaction.
      __preparedStmtOfDeleteAllRooms.release(_stmt);
    }
  }

  // Suspending read of every row in table_room, each mapped to a RoomEntity.
  @Override
  public Object getAllRooms(final Continuation<? super List<RoomEntity>> $completion) {
    // No ORDER BY, so the list order is whatever SQLite yields and callers must not rely on it.
    final String _sql = "SELECT * FROM table_room";
    // Taken from Room's pool of query objects keyed by argument count, here zero; it is handed
    // back to the pool in the finally inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the callable outside a transaction; CoroutinesRoom runs it on a Room dispatcher
    // (the query dispatcher unless already inside a suspending transaction) and resumes
    // $completion with the list, as a suspend function does.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomEntity>>() {
      @Override
      public List<RoomEntity> call() throws Exception {
        // false asks DBUtil for the live cursor rather than an in-memory copy; it stays open until
        // the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop instead of per row;
          // getColumnIndexOrThrow throws IllegalArgumentException for a missing name, so a table
          // lacking any of these 25 columns fails before a single row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isShare");
          final int _cursorIndexOfIsPlayNoEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayNoEvent");
          final int _cursorIndexOfPlayNoEventSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "playNoEventSetting");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "button");
          final int _cursorIndexOfShowExp = CursorUtil.getColumnIndexOrThrow(_cursor, "showExp");
          final int _cursorIndexOfPlaybackId = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackId");
          final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeleteItems = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteItems");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsQuick = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuick");
          final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
          // Sized from the row count up front; an empty table skips the loop and returns an empty
          // list, not null.
          final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomEntity _item;
            final int _tmpId;
            // id, type, resourceEmail, name and displayStatus are read with no null check,
            // matching the five values the insert binds unconditionally.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpResourceEmail;
            _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpFloor;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmpFloor = null;
            } else {
              _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
            }
            final Integer _tmpCapacity;
            // Cursor.getInt has no way to hand back a null Integer, so this check is what lets a
            // stored NULL capacity come back as null instead of a number; the same guard covers
            // each Integer field below.
            if (_cursor.isNull(_cursorIndexOfCapacity)) {
              _tmpCapacity = null;
            } else {
              _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
            }
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final Integer _tmpIsShare;
            if (_cursor.isNull(_cursorIndexOfIsShare)) {
              _tmpIsShare = null;
            } else {
              _tmpIsShare = _cursor.getInt(_cursorIndexOfIsShare);
            }
            final Integer _tmpIsPlayNoEvent;
            if (_cursor.isNull(_cursorIndexOfIsPlayNoEvent)) {
              _tmpIsPlayNoEvent = null;
            } else {
              _tmpIsPlayNoEvent = _cursor.getInt(_cursorIndexOfIsPlayNoEvent);
            }
            final String _tmpPlayNoEventSetting;
            if (_cursor.isNull(_cursorIndexOfPlayNoEventSetting)) {
              _tmpPlayNoEventSetting = null;
            } else {
              _tmpPlayNoEventSetting = _cursor.getString(_cursorIndexOfPlayNoEventSetting);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
            }
            final Integer _tmpButton;
            if (_cursor.isNull(_cursorIndexOfButton)) {
              _tmpButton = null;
            } else {
              _tmpButton = _cursor.getInt(_cursorIndexOfButton);
            }
            final Integer _tmpShowExp;
            if (_cursor.isNull(_cursorIndexOfShowExp)) {
              _tmpShowExp = null;
            } else {
              _tmpShowExp = _cursor.getInt(_cursorIndexOfShowExp);
            }
            final String _tmpPlaybackId;
            if (_cursor.isNull(_cursorIndexOfPlaybackId)) {
              _tmpPlaybackId = null;
            } else {
              _tmpPlaybackId = _cursor.getString(_cursorIndexOfPlaybackId);
            }
            final Integer _tmpRefreshId;
            if (_cursor.isNull(_cursorIndexOfRefreshId)) {
              _tmpRefreshId = null;
            } else {
              _tmpRefreshId = _cursor.getInt(_cursorIndexOfRefreshId);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpDeleteItems;
            if (_cursor.isNull(_cursorIndexOfDeleteItems)) {
              _tmpDeleteItems = null;
            } else {
              _tmpDeleteItems = _cursor.getInt(_cursorIndexOfDeleteItems);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpIsQuick;
            if (_cursor.isNull(_cursorIndexOfIsQuick)) {
              _tmpIsQuick = null;
            } else {
              _tmpIsQuick = _cursor.getInt(_cursorIndexOfIsQuick);
            }
            final int _tmpDisplayStatus;
            _tmpDisplayStatus = _cursor.getInt(_cursorIndexOfDisplayStatus);
            // Positional constructor: the 25 arguments must stay in RoomEntity's parameter order.
            // Swapping two String arguments such as buildingId and floor would still compile and
            // silently put each value in the other's field.
            _item = new RoomEntity(_tmpId,_tmpType,_tmpResourceEmail,_tmpName,_tmpBuildingId,_tmpFloor,_tmpCapacity,_tmpTemplateName,_tmpLogo,_tmpIsShare,_tmpIsPlayNoEvent,_tmpPlayNoEventSetting,_tmpFacility,_tmpFeatures,_tmpButton,_tmpShowExp,_tmpPlaybackId,_tmpRefreshId,_tmpDomain,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeleteItems,_tmpDeletedAt,_tmpIsQuick,_tmpDisplayStatus);
            _result.add(_item);
          }
          // Handed to CoroutinesRoom, which resumes the caller with it.
          return _result;
        } finally {
          // The cursor is closed before the query object returns to the pool, on success and on
          // failure alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending read limited to rows whose displayStatus is 1.
  @Override
  public Object getAllSelectedRooms(final Continuation<? super List<RoomEntity>> $completion) {
    // Rows with displayStatus 0 or any other value are left out; if none match, the result is an
    // empty list.
    final String _sql = "SELECT * FROM table_room WHERE displayStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same execution path as getAllRooms: outside a transaction, on a Room dispatcher, with the
    // signal cancelled if the coroutine is.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomEntity>>() {
      @Override
      public List<RoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in getAllRooms, a missing column makes getColumnIndexOrThrow throw before any row
          // is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isShare");
          final int _cursorIndexOfIsPlayNoEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayNoEvent");
          final int _cursorIndexOfPlayNoEventSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "playNoEventSetting");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "button");
          final int _cursorIndexOfShowExp = CursorUtil.getColumnIndexOrThrow(_cursor, "showExp");
          final int _cursorIndexOfPlaybackId = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackId");
          final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeleteItems = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteItems");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsQuick = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuick");
          final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
          // No matching row skips the loop and yields an empty list.
          final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpResourceEmail;
            _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpFloor;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmpFloor = null;
            } else {
              _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
            }
            final Integer _tmpCapacity;
            // Nullable Integer columns are guarded with isNull so NULL comes back as null rather
            // than a number from getInt.
            if (_cursor.isNull(_cursorIndexOfCapacity)) {
              _tmpCapacity = null;
            } else {
              _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
            }
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final Integer _tmpIsShare;
            if (_cursor.isNull(_cursorIndexOfIsShare)) {
              _tmpIsShare = null;
            } else {
              _tmpIsShare = _cursor.getInt(_cursorIndexOfIsShare);
            }
            final Integer _tmpIsPlayNoEvent;
            if (_cursor.isNull(_cursorIndexOfIsPlayNoEvent)) {
              _tmpIsPlayNoEvent = null;
            } else {
              _tmpIsPlayNoEvent = _cursor.getInt(_cursorIndexOfIsPlayNoEvent);
            }
            final String _tmpPlayNoEventSetting;
            if (_cursor.isNull(_cursorIndexOfPlayNoEventSetting)) {
              _tmpPlayNoEventSetting = null;
            } else {
              _tmpPlayNoEventSetting = _cursor.getString(_cursorIndexOfPlayNoEventSetting);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
            }
            final Integer _tmpButton;
            if (_cursor.isNull(_cursorIndexOfButton)) {
              _tmpButton = null;
            } else {
              _tmpButton = _cursor.getInt(_cursorIndexOfButton);
            }
            final Integer _tmpShowExp;
            if (_cursor.isNull(_cursorIndexOfShowExp)) {
              _tmpShowExp = null;
            } else {
              _tmpShowExp = _cursor.getInt(_cursorIndexOfShowExp);
            }
            final String _tmpPlaybackId;
            if (_cursor.isNull(_cursorIndexOfPlaybackId)) {
              _tmpPlaybackId = null;
            } else {
              _tmpPlaybackId = _cursor.getString(_cursorIndexOfPlaybackId);
            }
            final Integer _tmpRefreshId;
            if (_cursor.isNull(_cursorIndexOfRefreshId)) {
              _tmpRefreshId = null;
            } else {
              _tmpRefreshId = _cursor.getInt(_cursorIndexOfRefreshId);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpDeleteItems;
            if (_cursor.isNull(_cursorIndexOfDeleteItems)) {
              _tmpDeleteItems = null;
            } else {
              _tmpDeleteItems = _cursor.getInt(_cursorIndexOfDeleteItems);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final Integer _tmpIsQuick;
            if (_cursor.isNull(_cursorIndexOfIsQuick)) {
              _tmpIsQuick = null;
            } else {
              _tmpIsQuick = _cursor.getInt(_cursorIndexOfIsQuick);
            }
            final int _tmpDisplayStatus;
            _tmpDisplayStatus = _cursor.getInt(_cursorIndexOfDisplayStatus);
            // Arguments follow RoomEntity's constructor order; a swap between two fields of the
            // same type would compile unnoticed.
            _item = new RoomEntity(_tmpId,_tmpType,_tmpResourceEmail,_tmpName,_tmpBuildingId,_tmpFloor,_tmpCapacity,_tmpTemplateName,_tmpLogo,_tmpIsShare,_tmpIsPlayNoEvent,_tmpPlayNoEventSetting,_tmpFacility,_tmpFeatures,_tmpButton,_tmpShowExp,_tmpPlaybackId,_tmpRefreshId,_tmpDomain,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeleteItems,_tmpDeletedAt,_tmpIsQuick,_tmpDisplayStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs whether mapping finished or threw partway through.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking lookup of a single room whose resourceEmail matches the given pattern, run on the
  // caller's thread.
  @Override
  public RoomEntity getRoom(final String resourceEmail) {
    // SQLite's LIKE compares ASCII letters case-insensitively by default, and any % or _ in
    // resourceEmail acts as a wildcard: passing r_1 matches rx1 as well as r_1. Exact matches
    // still work when the argument holds neither character.
    final String _sql = "SELECT * FROM table_room WHERE resourceEmail LIKE ?";
    // One argument slot, filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, resourceEmail);
    // Guarded against use inside a suspending transaction, the same way as the blocking writes.
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction with a live cursor, which the finally below closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isShare");
      final int _cursorIndexOfIsPlayNoEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayNoEvent");
      final int _cursorIndexOfPlayNoEventSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "playNoEventSetting");
      final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
      final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "button");
      final int _cursorIndexOfShowExp = CursorUtil.getColumnIndexOrThrow(_cursor, "showExp");
      final int _cursorIndexOfPlaybackId = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackId");
      final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDeleteItems = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteItems");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfIsQuick = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuick");
      final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
      final RoomEntity _result;
      // Only the first row is mapped: with several matches the rest are ignored, and without ORDER
      // BY which row comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpResourceEmail;
        _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpBuildingId;
        if (_cursor.isNull(_cursorIndexOfBuildingId)) {
          _tmpBuildingId = null;
        } else {
          _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
        }
        final String _tmpFloor;
        if (_cursor.isNull(_cursorIndexOfFloor)) {
          _tmpFloor = null;
        } else {
          _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        }
        final Integer _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final Integer _tmpIsShare;
        if (_cursor.isNull(_cursorIndexOfIsShare)) {
          _tmpIsShare = null;
        } else {
          _tmpIsShare = _cursor.getInt(_cursorIndexOfIsShare);
        }
        final Integer _tmpIsPlayNoEvent;
        if (_cursor.isNull(_cursorIndexOfIsPlayNoEvent)) {
          _tmpIsPlayNoEvent = null;
        } else {
          _tmpIsPlayNoEvent = _cursor.getInt(_cursorIndexOfIsPlayNoEvent);
        }
        final String _tmpPlayNoEventSetting;
        if (_cursor.isNull(_cursorIndexOfPlayNoEventSetting)) {
          _tmpPlayNoEventSetting = null;
        } else {
          _tmpPlayNoEventSetting = _cursor.getString(_cursorIndexOfPlayNoEventSetting);
        }
        final String _tmpFacility;
        if (_cursor.isNull(_cursorIndexOfFacility)) {
          _tmpFacility = null;
        } else {
          _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
        }
        final String _tmpFeatures;
        if (_cursor.isNull(_cursorIndexOfFeatures)) {
          _tmpFeatures = null;
        } else {
          _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
        }
        final Integer _tmpButton;
        if (_cursor.isNull(_cursorIndexOfButton)) {
          _tmpButton = null;
        } else {
          _tmpButton = _cursor.getInt(_cursorIndexOfButton);
        }
        final Integer _tmpShowExp;
        if (_cursor.isNull(_cursorIndexOfShowExp)) {
          _tmpShowExp = null;
        } else {
          _tmpShowExp = _cursor.getInt(_cursorIndexOfShowExp);
        }
        final String _tmpPlaybackId;
        if (_cursor.isNull(_cursorIndexOfPlaybackId)) {
          _tmpPlaybackId = null;
        } else {
          _tmpPlaybackId = _cursor.getString(_cursorIndexOfPlaybackId);
        }
        final Integer _tmpRefreshId;
        if (_cursor.isNull(_cursorIndexOfRefreshId)) {
          _tmpRefreshId = null;
        } else {
          _tmpRefreshId = _cursor.getInt(_cursorIndexOfRefreshId);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Integer _tmpDeleteItems;
        if (_cursor.isNull(_cursorIndexOfDeleteItems)) {
          _tmpDeleteItems = null;
        } else {
          _tmpDeleteItems = _cursor.getInt(_cursorIndexOfDeleteItems);
        }
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        final Integer _tmpIsQuick;
        if (_cursor.isNull(_cursorIndexOfIsQuick)) {
          _tmpIsQuick = null;
        } else {
          _tmpIsQuick = _cursor.getInt(_cursorIndexOfIsQuick);
        }
        final int _tmpDisplayStatus;
        _tmpDisplayStatus = _cursor.getInt(_cursorIndexOfDisplayStatus);
        // Argument order must match RoomEntity's constructor, as in the list queries.
        _result = new RoomEntity(_tmpId,_tmpType,_tmpResourceEmail,_tmpName,_tmpBuildingId,_tmpFloor,_tmpCapacity,_tmpTemplateName,_tmpLogo,_tmpIsShare,_tmpIsPlayNoEvent,_tmpPlayNoEventSetting,_tmpFacility,_tmpFeatures,_tmpButton,_tmpShowExp,_tmpPlaybackId,_tmpRefreshId,_tmpDomain,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeleteItems,_tmpDeletedAt,_tmpIsQuick,_tmpDisplayStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen whether mapping succeeded or a column
      // lookup threw.
      _cursor.close();
      _statement.release();
    }
  }

  // The table has no resourceName column, so running this query throws SQLiteException; nothing
  // calls it.
  @Override
  public RoomEntity getRoomByName(final String roomName) {
    // Filters with LIKE on a resourceName column and binds roomName as the pattern, so % and _ in
    // roomName act as wildcards, as in getRoom.
    final String _sql = "SELECT * FROM table_room WHERE resourceName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, roomName);
    // Blocking call, checked against suspending transactions like getRoom.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isShare");
      final int _cursorIndexOfIsPlayNoEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayNoEvent");
      final int _cursorIndexOfPlayNoEventSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "playNoEventSetting");
      final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
      final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "button");
      final int _cursorIndexOfShowExp = CursorUtil.getColumnIndexOrThrow(_cursor, "showExp");
      final int _cursorIndexOfPlaybackId = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackId");
      final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDeleteItems = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteItems");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfIsQuick = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuick");
      final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "displayStatus");
      final RoomEntity _result;
      // Maps only the first matching row, the same way getRoom does.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpResourceEmail;
        _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpBuildingId;
        if (_cursor.isNull(_cursorIndexOfBuildingId)) {
          _tmpBuildingId = null;
        } else {
          _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
        }
        final String _tmpFloor;
        if (_cursor.isNull(_cursorIndexOfFloor)) {
          _tmpFloor = null;
        } else {
          _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        }
        final Integer _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final Integer _tmpIsShare;
        if (_cursor.isNull(_cursorIndexOfIsShare)) {
          _tmpIsShare = null;
        } else {
          _tmpIsShare = _cursor.getInt(_cursorIndexOfIsShare);
        }
        final Integer _tmpIsPlayNoEvent;
        if (_cursor.isNull(_cursorIndexOfIsPlayNoEvent)) {
          _tmpIsPlayNoEvent = null;
        } else {
          _tmpIsPlayNoEvent = _cursor.getInt(_cursorIndexOfIsPlayNoEvent);
        }
        final String _tmpPlayNoEventSetting;
        if (_cursor.isNull(_cursorIndexOfPlayNoEventSetting)) {
          _tmpPlayNoEventSetting = null;
        } else {
          _tmpPlayNoEventSetting = _cursor.getString(_cursorIndexOfPlayNoEventSetting);
        }
        final String _tmpFacility;
        if (_cursor.isNull(_cursorIndexOfFacility)) {
          _tmpFacility = null;
        } else {
          _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
        }
        final String _tmpFeatures;
        if (_cursor.isNull(_cursorIndexOfFeatures)) {
          _tmpFeatures = null;
        } else {
          _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
        }
        final Integer _tmpButton;
        if (_cursor.isNull(_cursorIndexOfButton)) {
          _tmpButton = null;
        } else {
          _tmpButton = _cursor.getInt(_cursorIndexOfButton);
        }
        final Integer _tmpShowExp;
        if (_cursor.isNull(_cursorIndexOfShowExp)) {
          _tmpShowExp = null;
        } else {
          _tmpShowExp = _cursor.getInt(_cursorIndexOfShowExp);
        }
        final String _tmpPlaybackId;
        if (_cursor.isNull(_cursorIndexOfPlaybackId)) {
          _tmpPlaybackId = null;
        } else {
          _tmpPlaybackId = _cursor.getString(_cursorIndexOfPlaybackId);
        }
        final Integer _tmpRefreshId;
        if (_cursor.isNull(_cursorIndexOfRefreshId)) {
          _tmpRefreshId = null;
        } else {
          _tmpRefreshId = _cursor.getInt(_cursorIndexOfRefreshId);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Integer _tmpDeleteItems;
        if (_cursor.isNull(_cursorIndexOfDeleteItems)) {
          _tmpDeleteItems = null;
        } else {
          _tmpDeleteItems = _cursor.getInt(_cursorIndexOfDeleteItems);
        }
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        final Integer _tmpIsQuick;
        if (_cursor.isNull(_cursorIndexOfIsQuick)) {
          _tmpIsQuick = null;
        } else {
          _tmpIsQuick = _cursor.getInt(_cursorIndexOfIsQuick);
        }
        final int _tmpDisplayStatus;
        _tmpDisplayStatus = _cursor.getInt(_cursorIndexOfDisplayStatus);
        // Same positional RoomEntity construction as the other reads; its argument order must
        // track the constructor's.
        _result = new RoomEntity(_tmpId,_tmpType,_tmpResourceEmail,_tmpName,_tmpBuildingId,_tmpFloor,_tmpCapacity,_tmpTemplateName,_tmpLogo,_tmpIsShare,_tmpIsPlayNoEvent,_tmpPlayNoEventSetting,_tmpFacility,_tmpFeatures,_tmpButton,_tmpShowExp,_tmpPlaybackId,_tmpRefreshId,_tmpDomain,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeleteItems,_tmpDeletedAt,_tmpIsQuick,_tmpDisplayStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released on every path out of the try.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int, Integer or String, so this DAO needs no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
