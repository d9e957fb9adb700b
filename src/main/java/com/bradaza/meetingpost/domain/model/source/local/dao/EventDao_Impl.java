/*
 * Keeps event rows for bookable resources in the SQLite table `table_event` through Room, one row
 * per EventEntity with 34 columns. Writes use three reusable adapters and two shared statements.
 * The adapters insert-or-replace, delete by `id` and update by `id`. The shared statements delete
 * rows in a time range and empty the whole table. Each write runs in its own transaction, which
 * rolls back if the write throws. Reads bind their arguments into a pooled query, find each
 * column's position by name once, then walk the cursor and rebuild entities. The single
 * DatabaseConverter field turns ZonedDateTime values and the ShDate list into text on the way in
 * and back on the way out, so writes and reads depend on the same text format.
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

import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity;
import com.bradaza.meetingpost.domain.model.source.remote.response.event.ShDate;
import com.bradaza.meetingpost.utils.converter.DatabaseConverter;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements the EventDao methods on one RoomDatabase. Every method except getAllEvents blocks and
 * runs its SQL on the calling thread. getAllEvents suspends and hands its work to Room's coroutine
 * helper. The annotation only silences unchecked and deprecation warnings; it changes no
 * behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Every statement, transaction and query in this class goes through this database. If a caller
  // already holds a transaction on it, the begin/end pairs below nest inside that transaction and
  // only the outermost end commits.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE used by both insert methods. When a new row clashes with a unique
  // key already stored, SQLite deletes the old row and writes the new one instead of failing, so
  // these inserts never throw on a duplicate key.
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  // Removes rows by the `id` value alone. Every other field of the passed entity is ignored, so an
  // entity that carries only the right `id` is enough to delete its row.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  // Rewrites all 34 columns of the row whose `id` equals the entity's `id`. An `id` that matches
  // no row changes nothing and adds nothing; this never falls back to an insert.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  // Shared compiled statement for the range delete. acquire reuses the one cached statement when
  // no other caller holds it, so every acquire must be paired with a release, even when the delete
  // fails.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventWithRoomAndDate;

  // Shared statement that takes no arguments and removes every row in the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  // Converts four ZonedDateTime columns and the ShDate list to and from text in every bind and
  // read here. It is created in this field rather than supplied by the database builder, which is
  // why getRequiredConverters reports none.
  private final DatabaseConverter __databaseConverter = new DatabaseConverter();

  // Builds the adapters and shared statements against the one database. Only their SQL text and
  // bind logic are set up here; none of them runs SQL during construction.
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The base class reuses one compiled statement for each entity it inserts. For every entity it
    // calls bind, then executes.
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      protected String createQuery() {
        // Column names and the 34 placeholders follow the same order as the bind positions below,
        // from `id` at 1 to `disable` at 34. Adding a column means changing this list, both bind
        // bodies, the update SQL and each EventEntity constructor call in the reads.
        return "INSERT OR REPLACE INTO `table_event` (`id`,`latestDate`,`type`,`eventId`,`eventCreated`,`eventUpdated`,`resourceEmail`,`summary`,`description`,`location`,`creator`,`organizer`,`originalStart`,`originalEnd`,`start`,`end`,`repeat`,`rrule`,`exDate`,`until`,`shDate`,`relativeEventId`,`earlier`,`timezone`,`createdAt`,`updatedAt`,`allDay`,`multiDay`,`startDateUTC`,`endDateUTC`,`shDateList`,`startTimeUTC`,`endTimeUTC`,`disable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per entity and binds every position from 1 to 34 on each call, so no value from
      // a previous entity can carry over into the next row.
      @Override
      protected void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // The `id` is bound exactly as the entity holds it, zero included; nothing here asks
        // SQLite to assign a new value.
        stmt.bindLong(1, value.getId());
        // Nullable text columns use a bindNull/bindString pair because bindString refuses null.
        // The check is what lets an optional field such as `latestDate` be stored as NULL.
        if (value.getLatestDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatestDate());
        }
        // `type` is a plain int with no null case. It is written through bindLong and read back
        // with getInt.
        stmt.bindLong(3, value.getType());
        // Text columns bound with no null check need non-null getters: eventId, eventCreated,
        // resourceEmail, summary, creator, the four start/end strings and createdAt. A null there
        // makes bindString throw, and the surrounding transaction then rolls the insert back.
        stmt.bindString(4, value.getEventId());
        stmt.bindString(5, value.getEventCreated());
        if (value.getEventUpdated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventUpdated());
        }
        stmt.bindString(7, value.getResourceEmail());
        stmt.bindString(8, value.getSummary());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocation());
        }
        stmt.bindString(11, value.getCreator());
        if (value.getOrganizer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizer());
        }
        // These four text fields are stored as given. They are separate from the ZonedDateTime
        // columns further down, and no query in this class filters or sorts on them.
        stmt.bindString(13, value.getOriginalStart());
        stmt.bindString(14, value.getOriginalEnd());
        stmt.bindString(15, value.getStart());
        stmt.bindString(16, value.getEnd());
        // `repeat` is stored as an integer. getEventWithRoomAndDate treats any non-zero value as
        // an event to return whatever its dates.
        stmt.bindLong(17, value.getRepeat());
        if (value.getRrule() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRrule());
        }
        if (value.getExDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExDate());
        }
        if (value.getUntil() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUntil());
        }
        if (value.getShDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShDate());
        }
        if (value.getRelativeEventId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRelativeEventId());
        }
        stmt.bindLong(23, value.getEarlier());
        if (value.getTimezone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimezone());
        }
        // createdAt is required text, unlike updatedAt just below, which may be NULL.
        stmt.bindString(25, value.getCreatedAt());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUpdatedAt());
        }
        final int _tmp;
        // Booleans become 1 for true and 0 for false. Reads turn any non-zero value back into
        // true, so this pair round-trips.
        _tmp = value.getAllDay() ? 1 : 0;
        stmt.bindLong(27, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMultiDay() ? 1 : 0;
        stmt.bindLong(28, _tmp_1);
        // The converter writes this time as text. If it returns null, the column gets NULL, and
        // every read in this class then rejects the row with IllegalStateException.
        final String _tmp_2 = __databaseConverter.fromZonedDateTime(value.getStartDateUTC());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        // endDateUTC and startDateUTC are the two columns the range delete and the range read
        // compare against their window.
        final String _tmp_3 = __databaseConverter.fromZonedDateTime(value.getEndDateUTC());
        if (_tmp_3 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_3);
        }
        // shDateList goes straight to bindString with no null check. The converter must therefore
        // return a string for every list it is given, or the write throws.
        stmt.bindString(31, __databaseConverter.shDateListToString(value.getShDateList()));
        // startTimeUTC is the sort key of all three ordered reads below. The text the converter
        // writes here therefore decides the order those lists come back in.
        final String _tmp_4 = __databaseConverter.fromZonedDateTime(value.getStartTimeUTC());
        if (_tmp_4 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_4);
        }
        // endTimeUTC is the column getNoExpiredEventsWithRoom compares with the current moment.
        final String _tmp_5 = __databaseConverter.fromZonedDateTime(value.getEndTimeUTC());
        if (_tmp_5 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getDisable() ? 1 : 0;
        // Last placeholder; the bind count here must equal the 34 `?` in the insert SQL, or the
        // statement fails on execution.
        stmt.bindLong(34, _tmp_6);
      }
    };
    // Only the row key is bound for a delete, so this adapter's bind is much shorter than the
    // insert's.
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletes at most the rows whose `id` matches. With no match, nothing is removed and no
        // error is raised.
        return "DELETE FROM `table_event` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // The entity's `id` is the only value read from it; any other field may differ from the
        // stored row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Shares the insert adapter's column order for positions 1 to 34 and adds one more slot for
    // the row key.
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      protected String createQuery() {
        // SET covers every column, `id` included, and WHERE matches on `id` again. That is why
        // bind fills 35 slots: 34 for SET and one for WHERE. With OR ABORT, a constraint failure
        // stops the statement and throws.
        return "UPDATE OR ABORT `table_event` SET `id` = ?,`latestDate` = ?,`type` = ?,`eventId` = ?,`eventCreated` = ?,`eventUpdated` = ?,`resourceEmail` = ?,`summary` = ?,`description` = ?,`location` = ?,`creator` = ?,`organizer` = ?,`originalStart` = ?,`originalEnd` = ?,`start` = ?,`end` = ?,`repeat` = ?,`rrule` = ?,`exDate` = ?,`until` = ?,`shDate` = ?,`relativeEventId` = ?,`earlier` = ?,`timezone` = ?,`createdAt` = ?,`updatedAt` = ?,`allDay` = ?,`multiDay` = ?,`startDateUTC` = ?,`endDateUTC` = ?,`shDateList` = ?,`startTimeUTC` = ?,`endTimeUTC` = ?,`disable` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Positions 1 to 34 are bound exactly as in the insert adapter. The two bind bodies must
        // change together, or an update writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getLatestDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatestDate());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindString(4, value.getEventId());
        stmt.bindString(5, value.getEventCreated());
        if (value.getEventUpdated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventUpdated());
        }
        stmt.bindString(7, value.getResourceEmail());
        stmt.bindString(8, value.getSummary());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocation());
        }
        stmt.bindString(11, value.getCreator());
        if (value.getOrganizer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizer());
        }
        stmt.bindString(13, value.getOriginalStart());
        stmt.bindString(14, value.getOriginalEnd());
        stmt.bindString(15, value.getStart());
        stmt.bindString(16, value.getEnd());
        stmt.bindLong(17, value.getRepeat());
        if (value.getRrule() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRrule());
        }
        if (value.getExDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExDate());
        }
        if (value.getUntil() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUntil());
        }
        if (value.getShDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShDate());
        }
        if (value.getRelativeEventId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRelativeEventId());
        }
        stmt.bindLong(23, value.getEarlier());
        if (value.getTimezone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimezone());
        }
        stmt.bindString(25, value.getCreatedAt());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUpdatedAt());
        }
        final int _tmp;
        _tmp = value.getAllDay() ? 1 : 0;
        stmt.bindLong(27, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMultiDay() ? 1 : 0;
        stmt.bindLong(28, _tmp_1);
        final String _tmp_2 = __databaseConverter.fromZonedDateTime(value.getStartDateUTC());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        final String _tmp_3 = __databaseConverter.fromZonedDateTime(value.getEndDateUTC());
        if (_tmp_3 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_3);
        }
        // The same non-null requirement as in the insert path applies: the converter must return
        // text for the ShDate list.
        stmt.bindString(31, __databaseConverter.shDateListToString(value.getShDateList()));
        final String _tmp_4 = __databaseConverter.fromZonedDateTime(value.getStartTimeUTC());
        if (_tmp_4 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_4);
        }
        final String _tmp_5 = __databaseConverter.fromZonedDateTime(value.getEndTimeUTC());
        if (_tmp_5 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getDisable() ? 1 : 0;
        stmt.bindLong(34, _tmp_6);
        // Slot 35 is the WHERE key. It comes from the same getter as slot 1, so an update rewrites
        // a row in place and never moves it to another `id`.
        stmt.bindLong(35, value.getId());
      }
    };
    // Compiled the first time it is acquired, then reused for every later range delete.
    this.__preparedStmtOfDeleteEventWithRoomAndDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For one resourceEmail, removes rows whose startDateUTC–endDateUTC range overlaps the
        // window in any of four ways: row start inside the window, row end inside it, window start
        // inside the row, or window end inside the row. BETWEEN includes both ends. Example,
        // assuming the text sorts in time order, with window 10:00–11:00: rows 09:00–10:00,
        // 10:30–12:00 and 08:00–18:00 are deleted, and 11:30–12:00 is kept.
        final String _query = "DELETE FROM table_event WHERE (resourceEmail = ?) AND (((startDateUTC BETWEEN ? AND ?)) OR (endDateUTC BETWEEN ? AND ?)OR (? BETWEEN startDateUTC AND endDateUTC)OR (? BETWEEN startDateUTC AND endDateUTC)) ";
        return _query;
      }
    };
    // The table-wide delete needs no arguments, so its one compiled statement is simply reused on
    // each call.
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_event";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(final EventEntity eventEntity) {
    // Throws if called from inside a suspending Room transaction. This blocking call would
    // otherwise run outside that coroutine's transaction.
    __db.assertNotSuspendingTransaction();
    // Even a single insert gets a transaction. If the caller already holds one, this write nests
    // inside it and is committed only with the outer transaction.
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfEventEntity.insert(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Must run on every path, or the transaction would stay open on this database.
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvents(final List<EventEntity> eventEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities one by one through the same compiled statement, all in this single
      // transaction. If any entity fails to bind or breaks a constraint, none of the list is kept.
      // An empty list commits an empty transaction.
      __insertionAdapterOfEventEntity.insert(eventEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(final EventEntity eventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but the count is dropped here. A call for an
      // `id` that is not stored looks the same to the caller as a successful delete.
      __deletionAdapterOfEventEntity.handle(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvent(final EventEntity eventEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT failure throws out of handle before the success flag is set, so the
      // transaction rolls back.
      __updateAdapterOfEventEntity.handle(eventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventWithRoomAndDate(final String resourceEmail, final ZonedDateTime startZonedDateTime,
      final ZonedDateTime endZonedDateTime) {
    __db.assertNotSuspendingTransaction();
    // Acquired before any binding. The outer finally releases it after the transaction has ended,
    // including when binding or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventWithRoomAndDate.acquire();
    int _argIndex = 1;
    // resourceEmail goes through bindString, so it must not be null.
    _stmt.bindString(_argIndex, resourceEmail);
    _argIndex = 2;
    // The SQL uses the window start at slots 2, 4 and 6 and the window end at 3, 5 and 7. Each
    // time is therefore converted and bound once per slot, in that order.
    final String _tmp = __databaseConverter.fromZonedDateTime(startZonedDateTime);
    // A null conversion binds NULL. Any BETWEEN that involves NULL is unknown rather than true, so
    // the clauses using that slot match no row.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = __databaseConverter.fromZonedDateTime(endZonedDateTime);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2 = __databaseConverter.fromZonedDateTime(startZonedDateTime);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    final String _tmp_3 = __databaseConverter.fromZonedDateTime(endZonedDateTime);
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 6;
    final String _tmp_4 = __databaseConverter.fromZonedDateTime(startZonedDateTime);
    if (_tmp_4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 7;
    final String _tmp_5 = __databaseConverter.fromZonedDateTime(endZonedDateTime);
    if (_tmp_5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_5);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, which this method does not pass
        // on.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next caller reuse the compiled statement instead of compiling a fresh
      // one.
      __preparedStmtOfDeleteEventWithRoomAndDate.release(_stmt);
    }
  }

  @Override
  public void deleteAllEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the try, so the outer finally only ever releases a
    // statement that was actually acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs inside this method's own transaction. A failure rolls back to the state before the
        // call, so the table is never left half cleared.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  // Suspending read of every row with no ORDER BY, so the list order is not fixed.
  // CoroutinesRoom.execute runs the Callable for the coroutine and resumes $completion with the
  // list, or with any exception the Callable throws.
  @Override
  public Object getAllEvents(final Continuation<? super List<EventEntity>> $completion) {
    final String _sql = "SELECT * FROM table_event";
    // Pooled query with no argument slots. It is released in the Callable's finally, so it stays
    // checked out until the database work is done, not merely until this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened around this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() throws Exception {
        // Runs the query with no cursor copy and no cancellation signal of its own. The cursor
        // stays open until the finally block at the end of the Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row. If any of
          // these 34 names is missing from the result, the lookup throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCreated");
          final int _cursorIndexOfEventUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUpdated");
          final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
          final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStart");
          final int _cursorIndexOfOriginalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnd");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfRrule = CursorUtil.getColumnIndexOrThrow(_cursor, "rrule");
          final int _cursorIndexOfExDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exDate");
          final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
          final int _cursorIndexOfShDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shDate");
          final int _cursorIndexOfRelativeEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeEventId");
          final int _cursorIndexOfEarlier = CursorUtil.getColumnIndexOrThrow(_cursor, "earlier");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
          final int _cursorIndexOfMultiDay = CursorUtil.getColumnIndexOrThrow(_cursor, "multiDay");
          final int _cursorIndexOfStartDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateUTC");
          final int _cursorIndexOfEndDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateUTC");
          final int _cursorIndexOfShDateList = CursorUtil.getColumnIndexOrThrow(_cursor, "shDateList");
          final int _cursorIndexOfStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeUTC");
          final int _cursorIndexOfEndTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeUTC");
          final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
          // Pre-sized to the row count. No rows gives an empty list, never null.
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and skips
          // entirely on an empty cursor.
          while(_cursor.moveToNext()) {
            final EventEntity _item;
            final int _tmpId;
            // `id` is read with getInt, so the Java value is an int whatever width was used to
            // bind it.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLatestDate;
            // Nullable columns are tested with isNull first, so a stored NULL becomes a Java null
            // on the entity.
            if (_cursor.isNull(_cursorIndexOfLatestDate)) {
              _tmpLatestDate = null;
            } else {
              _tmpLatestDate = _cursor.getString(_cursorIndexOfLatestDate);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpEventId;
            // Columns that the write path binds without a null check are read the same way, with
            // no isNull test.
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpEventCreated;
            _tmpEventCreated = _cursor.getString(_cursorIndexOfEventCreated);
            final String _tmpEventUpdated;
            if (_cursor.isNull(_cursorIndexOfEventUpdated)) {
              _tmpEventUpdated = null;
            } else {
              _tmpEventUpdated = _cursor.getString(_cursorIndexOfEventUpdated);
            }
            final String _tmpResourceEmail;
            _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final String _tmpOrganizer;
            if (_cursor.isNull(_cursorIndexOfOrganizer)) {
              _tmpOrganizer = null;
            } else {
              _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
            }
            final String _tmpOriginalStart;
            _tmpOriginalStart = _cursor.getString(_cursorIndexOfOriginalStart);
            final String _tmpOriginalEnd;
            _tmpOriginalEnd = _cursor.getString(_cursorIndexOfOriginalEnd);
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            final String _tmpEnd;
            _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
            final int _tmpRepeat;
            // `repeat` is read as a plain int. The non-zero test on it exists only in the
            // date-range query, not in this mapping.
            _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
            final String _tmpRrule;
            if (_cursor.isNull(_cursorIndexOfRrule)) {
              _tmpRrule = null;
            } else {
              _tmpRrule = _cursor.getString(_cursorIndexOfRrule);
            }
            final String _tmpExDate;
            if (_cursor.isNull(_cursorIndexOfExDate)) {
              _tmpExDate = null;
            } else {
              _tmpExDate = _cursor.getString(_cursorIndexOfExDate);
            }
            final String _tmpUntil;
            if (_cursor.isNull(_cursorIndexOfUntil)) {
              _tmpUntil = null;
            } else {
              _tmpUntil = _cursor.getString(_cursorIndexOfUntil);
            }
            final String _tmpShDate;
            if (_cursor.isNull(_cursorIndexOfShDate)) {
              _tmpShDate = null;
            } else {
              _tmpShDate = _cursor.getString(_cursorIndexOfShDate);
            }
            final String _tmpRelativeEventId;
            if (_cursor.isNull(_cursorIndexOfRelativeEventId)) {
              _tmpRelativeEventId = null;
            } else {
              _tmpRelativeEventId = _cursor.getString(_cursorIndexOfRelativeEventId);
            }
            final int _tmpEarlier;
            _tmpEarlier = _cursor.getInt(_cursorIndexOfEarlier);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpAllDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllDay);
            // Any non-zero integer counts as true, so the 1 and 0 written by the adapters come
            // back as true and false.
            _tmpAllDay = _tmp != 0;
            final boolean _tmpMultiDay;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMultiDay);
            _tmpMultiDay = _tmp_1 != 0;
            final ZonedDateTime _tmpStartDateUTC;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartDateUTC)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartDateUTC);
            }
            // The stored text is parsed back by the converter. A NULL column passes null into it.
            _tmpStartDateUTC = __databaseConverter.toZonedDateTime(_tmp_2);
            // The four time fields must not be null on the entity. A row whose value the converter
            // maps to null aborts the whole read with IllegalStateException, and no partial list
            // is returned.
            if (_tmpStartDateUTC == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            }
            final ZonedDateTime _tmpEndDateUTC;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndDateUTC)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEndDateUTC);
            }
            // endDateUTC follows the same parse-then-require-non-null rule as startDateUTC above.
            _tmpEndDateUTC = __databaseConverter.toZonedDateTime(_tmp_3);
            if (_tmpEndDateUTC == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            }
            final List<ShDate> _tmpShDateList;
            final String _tmp_4;
            // Fetched with no isNull test, so the converter receives whatever getString gives for
            // the column, NULL included.
            _tmp_4 = _cursor.getString(_cursorIndexOfShDateList);
            _tmpShDateList = __databaseConverter.stringToShDateList(_tmp_4);
            final ZonedDateTime _tmpStartTimeUTC;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStartTimeUTC)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStartTimeUTC);
            }
            _tmpStartTimeUTC = __databaseConverter.toZonedDateTime(_tmp_5);
            if (_tmpStartTimeUTC == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            }
            final ZonedDateTime _tmpEndTimeUTC;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEndTimeUTC)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEndTimeUTC);
            }
            _tmpEndTimeUTC = __databaseConverter.toZonedDateTime(_tmp_6);
            if (_tmpEndTimeUTC == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            }
            final boolean _tmpDisable;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDisable);
            _tmpDisable = _tmp_7 != 0;
            // Takes all 34 values in column order. Many neighbouring parameters share a type, so a
            // swapped pair would still compile; the order must follow EventEntity's parameter list
            // exactly.
            _item = new EventEntity(_tmpId,_tmpLatestDate,_tmpType,_tmpEventId,_tmpEventCreated,_tmpEventUpdated,_tmpResourceEmail,_tmpSummary,_tmpDescription,_tmpLocation,_tmpCreator,_tmpOrganizer,_tmpOriginalStart,_tmpOriginalEnd,_tmpStart,_tmpEnd,_tmpRepeat,_tmpRrule,_tmpExDate,_tmpUntil,_tmpShDate,_tmpRelativeEventId,_tmpEarlier,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpAllDay,_tmpMultiDay,_tmpStartDateUTC,_tmpEndDateUTC,_tmpShDateList,_tmpStartTimeUTC,_tmpEndTimeUTC,_tmpDisable);
            _result.add(_item);
          }
          // The list is returned before the finally block runs. The entities hold only copied
          // values, so closing the cursor afterwards does not affect them.
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when mapping throws.
          // Skipping release would keep the query object out of the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking read of one resource's rows, sorted by startTimeUTC text in ascending order. Rows
  // with equal start text come back in no fixed order among themselves.
  @Override
  public List<EventEntity> getEventsWithRoom(final String resourceEmail) {
    final String _sql = "SELECT * FROM table_event WHERE resourceEmail = ? ORDER BY startTimeUTC";
    // One argument slot, for resourceEmail. It is bound with bindString, so it must not be null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, resourceEmail);
    // Checked after binding but before any SQL runs, so a call from inside a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. RoomDatabase rejects the query on the main thread unless the
    // database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCreated");
      final int _cursorIndexOfEventUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUpdated");
      final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStart");
      final int _cursorIndexOfOriginalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnd");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRrule = CursorUtil.getColumnIndexOrThrow(_cursor, "rrule");
      final int _cursorIndexOfExDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exDate");
      final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
      final int _cursorIndexOfShDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shDate");
      final int _cursorIndexOfRelativeEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeEventId");
      final int _cursorIndexOfEarlier = CursorUtil.getColumnIndexOrThrow(_cursor, "earlier");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfMultiDay = CursorUtil.getColumnIndexOrThrow(_cursor, "multiDay");
      final int _cursorIndexOfStartDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateUTC");
      final int _cursorIndexOfEndDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateUTC");
      final int _cursorIndexOfShDateList = CursorUtil.getColumnIndexOrThrow(_cursor, "shDateList");
      final int _cursorIndexOfStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeUTC");
      final int _cursorIndexOfEndTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeUTC");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      // Rows are appended in cursor order, so the list keeps the ORDER BY sequence.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLatestDate;
        if (_cursor.isNull(_cursorIndexOfLatestDate)) {
          _tmpLatestDate = null;
        } else {
          _tmpLatestDate = _cursor.getString(_cursorIndexOfLatestDate);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventCreated;
        _tmpEventCreated = _cursor.getString(_cursorIndexOfEventCreated);
        final String _tmpEventUpdated;
        if (_cursor.isNull(_cursorIndexOfEventUpdated)) {
          _tmpEventUpdated = null;
        } else {
          _tmpEventUpdated = _cursor.getString(_cursorIndexOfEventUpdated);
        }
        final String _tmpResourceEmail;
        _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpOrganizer;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmpOrganizer = null;
        } else {
          _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
        }
        final String _tmpOriginalStart;
        _tmpOriginalStart = _cursor.getString(_cursorIndexOfOriginalStart);
        final String _tmpOriginalEnd;
        _tmpOriginalEnd = _cursor.getString(_cursorIndexOfOriginalEnd);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpEnd;
        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final String _tmpRrule;
        if (_cursor.isNull(_cursorIndexOfRrule)) {
          _tmpRrule = null;
        } else {
          _tmpRrule = _cursor.getString(_cursorIndexOfRrule);
        }
        final String _tmpExDate;
        if (_cursor.isNull(_cursorIndexOfExDate)) {
          _tmpExDate = null;
        } else {
          _tmpExDate = _cursor.getString(_cursorIndexOfExDate);
        }
        final String _tmpUntil;
        if (_cursor.isNull(_cursorIndexOfUntil)) {
          _tmpUntil = null;
        } else {
          _tmpUntil = _cursor.getString(_cursorIndexOfUntil);
        }
        final String _tmpShDate;
        if (_cursor.isNull(_cursorIndexOfShDate)) {
          _tmpShDate = null;
        } else {
          _tmpShDate = _cursor.getString(_cursorIndexOfShDate);
        }
        final String _tmpRelativeEventId;
        if (_cursor.isNull(_cursorIndexOfRelativeEventId)) {
          _tmpRelativeEventId = null;
        } else {
          _tmpRelativeEventId = _cursor.getString(_cursorIndexOfRelativeEventId);
        }
        final int _tmpEarlier;
        _tmpEarlier = _cursor.getInt(_cursorIndexOfEarlier);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        // The same non-zero-means-true rule turns allDay back into a boolean here.
        _tmpAllDay = _tmp != 0;
        final boolean _tmpMultiDay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMultiDay);
        _tmpMultiDay = _tmp_1 != 0;
        final ZonedDateTime _tmpStartDateUTC;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDateUTC)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStartDateUTC);
        }
        // As in every read here, a null parse result for a required time throws instead of
        // building an entity with a missing date.
        _tmpStartDateUTC = __databaseConverter.toZonedDateTime(_tmp_2);
        if (_tmpStartDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndDateUTC;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDateUTC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEndDateUTC);
        }
        _tmpEndDateUTC = __databaseConverter.toZonedDateTime(_tmp_3);
        if (_tmpEndDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final List<ShDate> _tmpShDateList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfShDateList);
        // The ShDate list is rebuilt from its stored text by the same converter that wrote it.
        _tmpShDateList = __databaseConverter.stringToShDateList(_tmp_4);
        final ZonedDateTime _tmpStartTimeUTC;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStartTimeUTC)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStartTimeUTC);
        }
        _tmpStartTimeUTC = __databaseConverter.toZonedDateTime(_tmp_5);
        if (_tmpStartTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndTimeUTC;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndTimeUTC)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEndTimeUTC);
        }
        _tmpEndTimeUTC = __databaseConverter.toZonedDateTime(_tmp_6);
        if (_tmpEndTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final boolean _tmpDisable;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_7 != 0;
        // Built with the same 34-argument order as in getAllEvents. A column added to one mapping
        // has to be added to every read.
        _item = new EventEntity(_tmpId,_tmpLatestDate,_tmpType,_tmpEventId,_tmpEventCreated,_tmpEventUpdated,_tmpResourceEmail,_tmpSummary,_tmpDescription,_tmpLocation,_tmpCreator,_tmpOrganizer,_tmpOriginalStart,_tmpOriginalEnd,_tmpStart,_tmpEnd,_tmpRepeat,_tmpRrule,_tmpExDate,_tmpUntil,_tmpShDate,_tmpRelativeEventId,_tmpEarlier,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpAllDay,_tmpMultiDay,_tmpStartDateUTC,_tmpEndDateUTC,_tmpShDateList,_tmpStartTimeUTC,_tmpEndTimeUTC,_tmpDisable);
        _result.add(_item);
      }
      // An unknown resourceEmail simply yields an empty list.
      return _result;
    } finally {
      // Always closes the cursor and returns the pooled query, whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one resource's rows whose endTimeUTC text sorts at or after the given moment, ordered
  // by startTimeUTC. The test is inclusive: an event whose stored end text equals nowUTC's
  // converted text is still returned.
  @Override
  public List<EventEntity> getNoExpiredEventsWithRoom(final String resourceEmail,
      final ZonedDateTime nowUTC) {
    // Comparisons run on the stored text with SQLite's default text ordering. They follow time
    // order only as far as the converter's format sorts chronologically.
    final String _sql = "SELECT * FROM table_event WHERE (resourceEmail = ?) AND (endTimeUTC >= ?) ORDER BY startTimeUTC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // resourceEmail must not be null here either, since bindString does not accept null.
    _statement.bindString(_argIndex, resourceEmail);
    _argIndex = 2;
    // If nowUTC converts to null, NULL is bound. `endTimeUTC >= NULL` is then never true, so the
    // result is an empty list.
    final String _tmp = __databaseConverter.fromZonedDateTime(nowUTC);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Checked after both values are bound and before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCreated");
      final int _cursorIndexOfEventUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUpdated");
      final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStart");
      final int _cursorIndexOfOriginalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnd");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRrule = CursorUtil.getColumnIndexOrThrow(_cursor, "rrule");
      final int _cursorIndexOfExDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exDate");
      final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
      final int _cursorIndexOfShDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shDate");
      final int _cursorIndexOfRelativeEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeEventId");
      final int _cursorIndexOfEarlier = CursorUtil.getColumnIndexOrThrow(_cursor, "earlier");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfMultiDay = CursorUtil.getColumnIndexOrThrow(_cursor, "multiDay");
      final int _cursorIndexOfStartDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateUTC");
      final int _cursorIndexOfEndDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateUTC");
      final int _cursorIndexOfShDateList = CursorUtil.getColumnIndexOrThrow(_cursor, "shDateList");
      final int _cursorIndexOfStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeUTC");
      final int _cursorIndexOfEndTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeUTC");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      // The mapping below uses the same column order as the other reads. Its temporaries are
      // numbered one higher because `_tmp` already holds the nowUTC text.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLatestDate;
        if (_cursor.isNull(_cursorIndexOfLatestDate)) {
          _tmpLatestDate = null;
        } else {
          _tmpLatestDate = _cursor.getString(_cursorIndexOfLatestDate);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventCreated;
        _tmpEventCreated = _cursor.getString(_cursorIndexOfEventCreated);
        final String _tmpEventUpdated;
        if (_cursor.isNull(_cursorIndexOfEventUpdated)) {
          _tmpEventUpdated = null;
        } else {
          _tmpEventUpdated = _cursor.getString(_cursorIndexOfEventUpdated);
        }
        final String _tmpResourceEmail;
        _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpOrganizer;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmpOrganizer = null;
        } else {
          _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
        }
        final String _tmpOriginalStart;
        _tmpOriginalStart = _cursor.getString(_cursorIndexOfOriginalStart);
        final String _tmpOriginalEnd;
        _tmpOriginalEnd = _cursor.getString(_cursorIndexOfOriginalEnd);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpEnd;
        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final String _tmpRrule;
        if (_cursor.isNull(_cursorIndexOfRrule)) {
          _tmpRrule = null;
        } else {
          _tmpRrule = _cursor.getString(_cursorIndexOfRrule);
        }
        final String _tmpExDate;
        if (_cursor.isNull(_cursorIndexOfExDate)) {
          _tmpExDate = null;
        } else {
          _tmpExDate = _cursor.getString(_cursorIndexOfExDate);
        }
        final String _tmpUntil;
        if (_cursor.isNull(_cursorIndexOfUntil)) {
          _tmpUntil = null;
        } else {
          _tmpUntil = _cursor.getString(_cursorIndexOfUntil);
        }
        final String _tmpShDate;
        if (_cursor.isNull(_cursorIndexOfShDate)) {
          _tmpShDate = null;
        } else {
          _tmpShDate = _cursor.getString(_cursorIndexOfShDate);
        }
        final String _tmpRelativeEventId;
        if (_cursor.isNull(_cursorIndexOfRelativeEventId)) {
          _tmpRelativeEventId = null;
        } else {
          _tmpRelativeEventId = _cursor.getString(_cursorIndexOfRelativeEventId);
        }
        final int _tmpEarlier;
        _tmpEarlier = _cursor.getInt(_cursorIndexOfEarlier);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpAllDay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp_1 != 0;
        final boolean _tmpMultiDay;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMultiDay);
        _tmpMultiDay = _tmp_2 != 0;
        final ZonedDateTime _tmpStartDateUTC;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDateUTC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStartDateUTC);
        }
        _tmpStartDateUTC = __databaseConverter.toZonedDateTime(_tmp_3);
        if (_tmpStartDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndDateUTC;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEndDateUTC)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEndDateUTC);
        }
        _tmpEndDateUTC = __databaseConverter.toZonedDateTime(_tmp_4);
        if (_tmpEndDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final List<ShDate> _tmpShDateList;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfShDateList);
        // The list column is decoded here with no null test, as in every read.
        _tmpShDateList = __databaseConverter.stringToShDateList(_tmp_5);
        final ZonedDateTime _tmpStartTimeUTC;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStartTimeUTC)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStartTimeUTC);
        }
        _tmpStartTimeUTC = __databaseConverter.toZonedDateTime(_tmp_6);
        if (_tmpStartTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndTimeUTC;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEndTimeUTC)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfEndTimeUTC);
        }
        _tmpEndTimeUTC = __databaseConverter.toZonedDateTime(_tmp_7);
        if (_tmpEndTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final boolean _tmpDisable;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_8 != 0;
        // The entity is built only after all four required time fields have passed their null
        // checks.
        _item = new EventEntity(_tmpId,_tmpLatestDate,_tmpType,_tmpEventId,_tmpEventCreated,_tmpEventUpdated,_tmpResourceEmail,_tmpSummary,_tmpDescription,_tmpLocation,_tmpCreator,_tmpOrganizer,_tmpOriginalStart,_tmpOriginalEnd,_tmpStart,_tmpEnd,_tmpRepeat,_tmpRrule,_tmpExDate,_tmpUntil,_tmpShDate,_tmpRelativeEventId,_tmpEarlier,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpAllDay,_tmpMultiDay,_tmpStartDateUTC,_tmpEndDateUTC,_tmpShDateList,_tmpStartTimeUTC,_tmpEndTimeUTC,_tmpDisable);
        _result.add(_item);
      }
      // The returned list contains only rows that passed the resource and end-time tests, in start
      // order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a resource's rows whose date range overlaps the window, plus every repeating row of
  // that resource whatever its dates, all ordered by startTimeUTC.
  @Override
  public List<EventEntity> getEventWithRoomAndDate(final String resourceEmail,
      final ZonedDateTime startZonedDateTime, final ZonedDateTime endZonedDateTime) {
    // AND binds tighter than OR, so the inner test reads (startDateUTC <= end AND endDateUTC >=
    // start) OR repeat != 0, all under the resourceEmail match. Example with window 10:00–11:00: a
    // row from 10:30 to 12:00 passes, since 10:30 <= 11:00 and 12:00 >= 10:00. A row from 08:00 to
    // 09:00 fails unless its repeat is non-zero.
    final String _sql = "SELECT * FROM table_event WHERE (resourceEmail = ?) AND ((startDateUTC <= ?) AND (endDateUTC >= ?)OR (repeat !=0))ORDER BY startTimeUTC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, resourceEmail);
    _argIndex = 2;
    // Slot 2 is compared with startDateUTC, so it takes the window end; slot 3 takes the window
    // start. Swapped, the query would return only rows that contain the whole window.
    final String _tmp = __databaseConverter.fromZonedDateTime(endZonedDateTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = __databaseConverter.fromZonedDateTime(startZonedDateTime);
    // A null conversion binds NULL, which makes the date test unknown for every row. Only
    // repeating rows are then left in the result.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread after the suspending-transaction check, like the other blocking
    // reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCreated");
      final int _cursorIndexOfEventUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUpdated");
      final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStart");
      final int _cursorIndexOfOriginalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnd");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRrule = CursorUtil.getColumnIndexOrThrow(_cursor, "rrule");
      final int _cursorIndexOfExDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exDate");
      final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
      final int _cursorIndexOfShDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shDate");
      final int _cursorIndexOfRelativeEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeEventId");
      final int _cursorIndexOfEarlier = CursorUtil.getColumnIndexOrThrow(_cursor, "earlier");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfMultiDay = CursorUtil.getColumnIndexOrThrow(_cursor, "multiDay");
      final int _cursorIndexOfStartDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateUTC");
      final int _cursorIndexOfEndDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateUTC");
      final int _cursorIndexOfShDateList = CursorUtil.getColumnIndexOrThrow(_cursor, "shDateList");
      final int _cursorIndexOfStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeUTC");
      final int _cursorIndexOfEndTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeUTC");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      // The list size equals the number of matched rows, repeating ones included.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLatestDate;
        if (_cursor.isNull(_cursorIndexOfLatestDate)) {
          _tmpLatestDate = null;
        } else {
          _tmpLatestDate = _cursor.getString(_cursorIndexOfLatestDate);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventCreated;
        _tmpEventCreated = _cursor.getString(_cursorIndexOfEventCreated);
        final String _tmpEventUpdated;
        if (_cursor.isNull(_cursorIndexOfEventUpdated)) {
          _tmpEventUpdated = null;
        } else {
          _tmpEventUpdated = _cursor.getString(_cursorIndexOfEventUpdated);
        }
        final String _tmpResourceEmail;
        _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpOrganizer;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmpOrganizer = null;
        } else {
          _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
        }
        final String _tmpOriginalStart;
        _tmpOriginalStart = _cursor.getString(_cursorIndexOfOriginalStart);
        final String _tmpOriginalEnd;
        _tmpOriginalEnd = _cursor.getString(_cursorIndexOfOriginalEnd);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpEnd;
        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final String _tmpRrule;
        if (_cursor.isNull(_cursorIndexOfRrule)) {
          _tmpRrule = null;
        } else {
          _tmpRrule = _cursor.getString(_cursorIndexOfRrule);
        }
        final String _tmpExDate;
        if (_cursor.isNull(_cursorIndexOfExDate)) {
          _tmpExDate = null;
        } else {
          _tmpExDate = _cursor.getString(_cursorIndexOfExDate);
        }
        final String _tmpUntil;
        if (_cursor.isNull(_cursorIndexOfUntil)) {
          _tmpUntil = null;
        } else {
          _tmpUntil = _cursor.getString(_cursorIndexOfUntil);
        }
        final String _tmpShDate;
        if (_cursor.isNull(_cursorIndexOfShDate)) {
          _tmpShDate = null;
        } else {
          _tmpShDate = _cursor.getString(_cursorIndexOfShDate);
        }
        final String _tmpRelativeEventId;
        if (_cursor.isNull(_cursorIndexOfRelativeEventId)) {
          _tmpRelativeEventId = null;
        } else {
          _tmpRelativeEventId = _cursor.getString(_cursorIndexOfRelativeEventId);
        }
        final int _tmpEarlier;
        _tmpEarlier = _cursor.getInt(_cursorIndexOfEarlier);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpAllDay;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp_2 != 0;
        final boolean _tmpMultiDay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMultiDay);
        _tmpMultiDay = _tmp_3 != 0;
        final ZonedDateTime _tmpStartDateUTC;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDateUTC)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStartDateUTC);
        }
        _tmpStartDateUTC = __databaseConverter.toZonedDateTime(_tmp_4);
        if (_tmpStartDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndDateUTC;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEndDateUTC)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfEndDateUTC);
        }
        _tmpEndDateUTC = __databaseConverter.toZonedDateTime(_tmp_5);
        if (_tmpEndDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final List<ShDate> _tmpShDateList;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfShDateList);
        _tmpShDateList = __databaseConverter.stringToShDateList(_tmp_6);
        final ZonedDateTime _tmpStartTimeUTC;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStartTimeUTC)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStartTimeUTC);
        }
        _tmpStartTimeUTC = __databaseConverter.toZonedDateTime(_tmp_7);
        if (_tmpStartTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndTimeUTC;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEndTimeUTC)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEndTimeUTC);
        }
        _tmpEndTimeUTC = __databaseConverter.toZonedDateTime(_tmp_8);
        if (_tmpEndTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final boolean _tmpDisable;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_9 != 0;
        // Repeating rows are mapped like any other. Any filtering by their rrule or exDate text is
        // left to the caller.
        _item = new EventEntity(_tmpId,_tmpLatestDate,_tmpType,_tmpEventId,_tmpEventCreated,_tmpEventUpdated,_tmpResourceEmail,_tmpSummary,_tmpDescription,_tmpLocation,_tmpCreator,_tmpOrganizer,_tmpOriginalStart,_tmpOriginalEnd,_tmpStart,_tmpEnd,_tmpRepeat,_tmpRrule,_tmpExDate,_tmpUntil,_tmpShDate,_tmpRelativeEventId,_tmpEarlier,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpAllDay,_tmpMultiDay,_tmpStartDateUTC,_tmpEndDateUTC,_tmpShDateList,_tmpStartTimeUTC,_tmpEndTimeUTC,_tmpDisable);
        _result.add(_item);
      }
      // The list mixes overlapping rows and repeating rows, ordered only by startTimeUTC text.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup by eventId that returns the matching row, or null when none matches.
  @Override
  public EventEntity getEvent(final String eventId) {
    final String _sql = "SELECT * FROM table_event WHERE eventId = ?";
    // One argument slot. eventId is bound with bindString, so it must not be null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCreated");
      final int _cursorIndexOfEventUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "eventUpdated");
      final int _cursorIndexOfResourceEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceEmail");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer");
      final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStart");
      final int _cursorIndexOfOriginalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnd");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRrule = CursorUtil.getColumnIndexOrThrow(_cursor, "rrule");
      final int _cursorIndexOfExDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exDate");
      final int _cursorIndexOfUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "until");
      final int _cursorIndexOfShDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shDate");
      final int _cursorIndexOfRelativeEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeEventId");
      final int _cursorIndexOfEarlier = CursorUtil.getColumnIndexOrThrow(_cursor, "earlier");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "allDay");
      final int _cursorIndexOfMultiDay = CursorUtil.getColumnIndexOrThrow(_cursor, "multiDay");
      final int _cursorIndexOfStartDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateUTC");
      final int _cursorIndexOfEndDateUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateUTC");
      final int _cursorIndexOfShDateList = CursorUtil.getColumnIndexOrThrow(_cursor, "shDateList");
      final int _cursorIndexOfStartTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeUTC");
      final int _cursorIndexOfEndTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeUTC");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      // Assigned on both branches below, so the method returns either a full entity or null, never
      // a partly filled one.
      final EventEntity _result;
      // Only the first row is read. If several rows share an eventId, which one comes back is not
      // fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLatestDate;
        if (_cursor.isNull(_cursorIndexOfLatestDate)) {
          _tmpLatestDate = null;
        } else {
          _tmpLatestDate = _cursor.getString(_cursorIndexOfLatestDate);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventCreated;
        _tmpEventCreated = _cursor.getString(_cursorIndexOfEventCreated);
        final String _tmpEventUpdated;
        if (_cursor.isNull(_cursorIndexOfEventUpdated)) {
          _tmpEventUpdated = null;
        } else {
          _tmpEventUpdated = _cursor.getString(_cursorIndexOfEventUpdated);
        }
        final String _tmpResourceEmail;
        _tmpResourceEmail = _cursor.getString(_cursorIndexOfResourceEmail);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpOrganizer;
        if (_cursor.isNull(_cursorIndexOfOrganizer)) {
          _tmpOrganizer = null;
        } else {
          _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
        }
        final String _tmpOriginalStart;
        _tmpOriginalStart = _cursor.getString(_cursorIndexOfOriginalStart);
        final String _tmpOriginalEnd;
        _tmpOriginalEnd = _cursor.getString(_cursorIndexOfOriginalEnd);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpEnd;
        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final String _tmpRrule;
        if (_cursor.isNull(_cursorIndexOfRrule)) {
          _tmpRrule = null;
        } else {
          _tmpRrule = _cursor.getString(_cursorIndexOfRrule);
        }
        final String _tmpExDate;
        if (_cursor.isNull(_cursorIndexOfExDate)) {
          _tmpExDate = null;
        } else {
          _tmpExDate = _cursor.getString(_cursorIndexOfExDate);
        }
        final String _tmpUntil;
        if (_cursor.isNull(_cursorIndexOfUntil)) {
          _tmpUntil = null;
        } else {
          _tmpUntil = _cursor.getString(_cursorIndexOfUntil);
        }
        final String _tmpShDate;
        if (_cursor.isNull(_cursorIndexOfShDate)) {
          _tmpShDate = null;
        } else {
          _tmpShDate = _cursor.getString(_cursorIndexOfShDate);
        }
        final String _tmpRelativeEventId;
        if (_cursor.isNull(_cursorIndexOfRelativeEventId)) {
          _tmpRelativeEventId = null;
        } else {
          _tmpRelativeEventId = _cursor.getString(_cursorIndexOfRelativeEventId);
        }
        final int _tmpEarlier;
        _tmpEarlier = _cursor.getInt(_cursorIndexOfEarlier);
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final boolean _tmpMultiDay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMultiDay);
        _tmpMultiDay = _tmp_1 != 0;
        final ZonedDateTime _tmpStartDateUTC;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDateUTC)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStartDateUTC);
        }
        _tmpStartDateUTC = __databaseConverter.toZonedDateTime(_tmp_2);
        if (_tmpStartDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndDateUTC;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDateUTC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEndDateUTC);
        }
        _tmpEndDateUTC = __databaseConverter.toZonedDateTime(_tmp_3);
        if (_tmpEndDateUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final List<ShDate> _tmpShDateList;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfShDateList);
        _tmpShDateList = __databaseConverter.stringToShDateList(_tmp_4);
        final ZonedDateTime _tmpStartTimeUTC;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStartTimeUTC)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStartTimeUTC);
        }
        _tmpStartTimeUTC = __databaseConverter.toZonedDateTime(_tmp_5);
        if (_tmpStartTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final ZonedDateTime _tmpEndTimeUTC;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEndTimeUTC)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfEndTimeUTC);
        }
        _tmpEndTimeUTC = __databaseConverter.toZonedDateTime(_tmp_6);
        if (_tmpEndTimeUTC == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final boolean _tmpDisable;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDisable);
        _tmpDisable = _tmp_7 != 0;
        // Built from the same 34 values as in the list reads, with the same required-time checks
        // before it.
        _result = new EventEntity(_tmpId,_tmpLatestDate,_tmpType,_tmpEventId,_tmpEventCreated,_tmpEventUpdated,_tmpResourceEmail,_tmpSummary,_tmpDescription,_tmpLocation,_tmpCreator,_tmpOrganizer,_tmpOriginalStart,_tmpOriginalEnd,_tmpStart,_tmpEnd,_tmpRepeat,_tmpRrule,_tmpExDate,_tmpUntil,_tmpShDate,_tmpRelativeEventId,_tmpEarlier,_tmpTimezone,_tmpCreatedAt,_tmpUpdatedAt,_tmpAllDay,_tmpMultiDay,_tmpStartDateUTC,_tmpEndDateUTC,_tmpShDateList,_tmpStartTimeUTC,_tmpEndTimeUTC,_tmpDisable);
      } else {
        // No row matched. Null is returned instead of an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, so the cursor is closed and the pooled query returned even when a
      // required time is null.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no type converters that must be supplied when the database is built. The only
  // converter used here is created in the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
