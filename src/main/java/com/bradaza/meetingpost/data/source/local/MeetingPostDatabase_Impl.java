/*
 * Implements the app's Room database over four tables: account, event, room and timezone.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate creates the tables on a new file and
 * records the identity hash. On open, the delegate checks an existing file's tables column by
 * column. It also forwards create, open and destructive-migration events to registered callbacks.
 * The four DAO getters each build one implementation lazily and keep it. createInvalidationTracker
 * lists the same four tables, so observers of them are told about writes. clearAllTables empties
 * every table in one transaction and then compacts the file.
 */
package com.bradaza.meetingpost.data.source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao_Impl;
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao_Impl;
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao_Impl;
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao;
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for MeetingPostDatabase (version 1), written by hand in the shape
 * room-compiler 2.6.1 generates. The four tables carry exactly the columns the *Dao_Impl classes
 * write; onValidateSchema rejects an existing file whose tables differ.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeetingPostDatabase_Impl extends MeetingPostDatabase {
  // Written to room_master_table when the tables are created, and passed to RoomOpenHelper as both
  // the identity and the legacy hash. RoomOpenHelper compares it with the hash stored in an
  // existing file on open, so changing it makes existing files fail Room's integrity check.
  private static final String IDENTITY_HASH = "8b6f2e3a1c4d4e7f9a0b5c6d7e8f9012";

  // Each DAO field is volatile for the double-checked creation in its getter: a thread that reads
  // a non-null value outside the lock also sees the fully constructed DAO.
  private volatile AccountDao _accountDao;

  private volatile EventDao _eventDao;

  private volatile RoomDao _roomDao;

  private volatile TimeZoneDao _timeZoneDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; RoomOpenHelper compares it with the version stored in
    // the file to decide whether to create tables, migrate or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must agree with the TableInfo built in
        // onValidateSchema. NOT NULL there is notNull true, and a PRIMARY KEY column has
        // primaryKeyPosition 1, so editing one side alone makes every newly created file fail
        // validation on its next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_account` (`account` TEXT NOT NULL, `accountType` INTEGER NOT NULL, `token` TEXT NOT NULL, `exp` TEXT NOT NULL, `teamId` TEXT, `lastName` TEXT, `accountSetting` INTEGER NOT NULL, `license` INTEGER NOT NULL, `room` INTEGER NOT NULL, `template` INTEGER NOT NULL, `setting` INTEGER NOT NULL, `calendar` INTEGER NOT NULL, `role` INTEGER NOT NULL, `roomRs` INTEGER NOT NULL, `templateRs` INTEGER NOT NULL, `calendarRs` INTEGER NOT NULL, PRIMARY KEY(`account`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_event` (`id` INTEGER NOT NULL, `latestDate` TEXT, `type` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `eventCreated` TEXT NOT NULL, `eventUpdated` TEXT, `resourceEmail` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT, `location` TEXT, `creator` TEXT NOT NULL, `organizer` TEXT, `originalStart` TEXT NOT NULL, `originalEnd` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `repeat` INTEGER NOT NULL, `rrule` TEXT, `exDate` TEXT, `until` TEXT, `shDate` TEXT, `relativeEventId` TEXT, `earlier` INTEGER NOT NULL, `timezone` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `allDay` INTEGER NOT NULL, `multiDay` INTEGER NOT NULL, `startDateUTC` TEXT NOT NULL, `endDateUTC` TEXT NOT NULL, `shDateList` TEXT NOT NULL, `startTimeUTC` TEXT NOT NULL, `endTimeUTC` TEXT NOT NULL, `disable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_room` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `resourceEmail` TEXT NOT NULL, `name` TEXT NOT NULL, `buildingId` TEXT, `floor` TEXT, `capacity` INTEGER, `templateName` TEXT, `logo` TEXT, `isShare` INTEGER, `isPlayNoEvent` INTEGER, `playNoEventSetting` TEXT, `facility` TEXT, `features` TEXT, `button` INTEGER, `showExp` INTEGER, `playbackId` TEXT, `refreshId` INTEGER, `domain` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deleteItems` INTEGER, `deletedAt` TEXT, `isQuick` INTEGER, `displayStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_timezone` (`id` INTEGER NOT NULL, `area` TEXT NOT NULL, `timezone` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row with id 42. INSERT OR REPLACE keeps it a single row
        // whose hash is the current IDENTITY_HASH, even when the row already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped; room_master_table stays. Registered callbacks
        // then hear onDestructiveMigration on the same connection.
        db.execSQL("DROP TABLE IF EXISTS `table_account`");
        db.execSQL("DROP TABLE IF EXISTS `table_event`");
        db.execSQL("DROP TABLE IF EXISTS `table_room`");
        db.execSQL("DROP TABLE IF EXISTS `table_timezone`");
        // mCallbacks is read once into a local, so the null check and the loop use the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables on a new file, so each callback's
        // onCreate sees the tables already in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first, then the invalidation tracker is initialised on this connection,
        // so change tracking is ready before any user onOpen callback runs queries.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Called before migrations run, to drop the triggers Room keeps for FTS content sync.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of table_account: each Column gives name, affinity, notNull, primary key
        // position (1 for account, the single key column, 0 for the rest), default value (none)
        // and origin. The map is sized to its 16 columns.
        final HashMap<String, TableInfo.Column> _columnsTableAccount = new HashMap<String, TableInfo.Column>(16);
        _columnsTableAccount.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("exp", new TableInfo.Column("exp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("teamId", new TableInfo.Column("teamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("accountSetting", new TableInfo.Column("accountSetting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("license", new TableInfo.Column("license", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("room", new TableInfo.Column("room", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("template", new TableInfo.Column("template", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("setting", new TableInfo.Column("setting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("calendar", new TableInfo.Column("calendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("roomRs", new TableInfo.Column("roomRs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("templateRs", new TableInfo.Column("templateRs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableAccount.put("calendarRs", new TableInfo.Column("calendarRs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAccount = new TableInfo("table_account", _columnsTableAccount, _foreignKeysTableAccount, _indicesTableAccount);
        // TableInfo.read loads the table's actual columns, foreign keys and indices from the file;
        // equals compares all three with the expected shape. A missing table compares unequal.
        final TableInfo _existingTableAccount = TableInfo.read(db, "table_account");
        // The first differing table ends validation. The message names the entity class and prints
        // both the expected and found shapes, and RoomOpenHelper reports it when validation fails.
        if (!_infoTableAccount.equals(_existingTableAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "table_account(com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoTableAccount + "\n"
                  + " Found:\n" + _existingTableAccount);
        }
        // table_event has 34 columns with id as the only key. Nullable columns, such as latestDate
        // and rrule, have notNull false to match the lack of NOT NULL in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTableEvent = new HashMap<String, TableInfo.Column>(34);
        _columnsTableEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("latestDate", new TableInfo.Column("latestDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("eventCreated", new TableInfo.Column("eventCreated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("eventUpdated", new TableInfo.Column("eventUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("resourceEmail", new TableInfo.Column("resourceEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("creator", new TableInfo.Column("creator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("organizer", new TableInfo.Column("organizer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("originalStart", new TableInfo.Column("originalStart", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("originalEnd", new TableInfo.Column("originalEnd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("end", new TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("rrule", new TableInfo.Column("rrule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("exDate", new TableInfo.Column("exDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("until", new TableInfo.Column("until", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("shDate", new TableInfo.Column("shDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("relativeEventId", new TableInfo.Column("relativeEventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("earlier", new TableInfo.Column("earlier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("allDay", new TableInfo.Column("allDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("multiDay", new TableInfo.Column("multiDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("startDateUTC", new TableInfo.Column("startDateUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("endDateUTC", new TableInfo.Column("endDateUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("shDateList", new TableInfo.Column("shDateList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("startTimeUTC", new TableInfo.Column("startTimeUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("endTimeUTC", new TableInfo.Column("endTimeUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEvent.put("disable", new TableInfo.Column("disable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableEvent = new TableInfo("table_event", _columnsTableEvent, _foreignKeysTableEvent, _indicesTableEvent);
        final TableInfo _existingTableEvent = TableInfo.read(db, "table_event");
        if (!_infoTableEvent.equals(_existingTableEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "table_event(com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity).\n"
                  + " Expected:\n" + _infoTableEvent + "\n"
                  + " Found:\n" + _existingTableEvent);
        }
        // table_room has 25 columns. Besides the key id, only type, resourceEmail, name and
        // displayStatus are NOT NULL; integer columns such as capacity and isShare may hold null.
        final HashMap<String, TableInfo.Column> _columnsTableRoom = new HashMap<String, TableInfo.Column>(25);
        _columnsTableRoom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("resourceEmail", new TableInfo.Column("resourceEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("buildingId", new TableInfo.Column("buildingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("capacity", new TableInfo.Column("capacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("isShare", new TableInfo.Column("isShare", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("isPlayNoEvent", new TableInfo.Column("isPlayNoEvent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("playNoEventSetting", new TableInfo.Column("playNoEventSetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("facility", new TableInfo.Column("facility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("button", new TableInfo.Column("button", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("showExp", new TableInfo.Column("showExp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("playbackId", new TableInfo.Column("playbackId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("refreshId", new TableInfo.Column("refreshId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("deleteItems", new TableInfo.Column("deleteItems", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("isQuick", new TableInfo.Column("isQuick", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRoom.put("displayStatus", new TableInfo.Column("displayStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableRoom = new TableInfo("table_room", _columnsTableRoom, _foreignKeysTableRoom, _indicesTableRoom);
        final TableInfo _existingTableRoom = TableInfo.read(db, "table_room");
        if (!_infoTableRoom.equals(_existingTableRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "table_room(com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity).\n"
                  + " Expected:\n" + _infoTableRoom + "\n"
                  + " Found:\n" + _existingTableRoom);
        }
        // table_timezone has three columns, all NOT NULL, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsTableTimezone = new HashMap<String, TableInfo.Column>(3);
        _columnsTableTimezone.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTimezone.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTimezone.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableTimezone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableTimezone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableTimezone = new TableInfo("table_timezone", _columnsTableTimezone, _foreignKeysTableTimezone, _indicesTableTimezone);
        final TableInfo _existingTableTimezone = TableInfo.read(db, "table_timezone");
        if (!_infoTableTimezone.equals(_existingTableTimezone)) {
          return new RoomOpenHelper.ValidationResult(false, "table_timezone(com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity).\n"
                  + " Expected:\n" + _infoTableTimezone + "\n"
                  + " Found:\n" + _existingTableTimezone);
        }
        // Reached only when all four tables equal their expected shapes; the result carries no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The open callback is attached to a configuration built with the context and database name
    // from config. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The factory supplied in config builds the actual helper; Room opens the database through it
    // when first needed.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the four entity
    // table names are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_account","table_event","table_room","table_timezone");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if one delete
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_account`");
      _db.execSQL("DELETE FROM `table_event`");
      _db.execSQL("DELETE FROM `table_room`");
      _db.execSQL("DELETE FROM `table_timezone`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached. The finally block
      // runs after a failure too. The checkpoint writes the write-ahead log back into the main
      // file, and VACUUM, which SQLite refuses inside a transaction, runs only when this
      // connection has no transaction open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can match them against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomDao.class, RoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeZoneDao.class, TimeZoneDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set is empty, and getAutoMigrations likewise
    // returns an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AccountDao accountDao() {
    // Double-checked creation: the unlocked read serves every call after the first. Inside the
    // lock the field is checked again, so two threads racing here still end up sharing one
    // AccountDao_Impl per database.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Same double-checked creation as accountDao, keeping one EventDao_Impl per database instance.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public RoomDao roomDao() {
    // Same double-checked creation as accountDao, keeping one RoomDao_Impl per database instance.
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }

  @Override
  public TimeZoneDao timeZoneDao() {
    // Same double-checked creation as accountDao, keeping one TimeZoneDao_Impl per database
    // instance.
    if (_timeZoneDao != null) {
      return _timeZoneDao;
    } else {
      synchronized(this) {
        if(_timeZoneDao == null) {
          _timeZoneDao = new TimeZoneDao_Impl(this);
        }
        return _timeZoneDao;
      }
    }
  }
}
