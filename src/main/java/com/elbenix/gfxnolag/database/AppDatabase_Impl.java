/*
 * Opens the SQLite database behind AppDatabase, which holds the one GameProfile table.
 * createOpenHelper creates the table on first open. On every open it checks that the table's
 * columns match those expected for GameProfile and starts the invalidation tracker. getProfileDao
 * builds the DAO once and shares it across threads.
 */
package com.elbenix.gfxnolag.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated implementation of AppDatabase (checked in like GameProfileDao_Impl, so Room's
 * annotation processor is not run). The table matches the columns GameProfileDao_Impl binds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked first check in getProfileDao sees a fully built DAO once another
  // thread has set it.
  private volatile GameProfileDao _gameProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version passed to Room's open helper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL and it is the primary key. items holds the whole item list as one
        // text value, and DatabaseTest checks that it reads back with the same JSON as it was
        // stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameProfile` (`id` INTEGER NOT NULL, `appPackage` TEXT, `items` TEXT, `title` TEXT, `game_version` TEXT, `pro` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored hash with the one passed to the helper below to notice a
        // changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8902d2f39e0d80beb02729330da6fa9a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs for a destructive migration. Registered callbacks hear of it after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `GameProfile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, and before callbacks run, so
        // both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The six columns mirror the CREATE TABLE above. The Column arguments are name, type,
        // not-null and primary-key position, so only id is not null, with position 1.
        final HashMap<String, TableInfo.Column> _columnsGameProfile = new HashMap<String, TableInfo.Column>(6);
        _columnsGameProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameProfile.put("appPackage", new TableInfo.Column("appPackage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameProfile.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameProfile.put("game_version", new TableInfo.Column("game_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameProfile.put("pro", new TableInfo.Column("pro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameProfile = new TableInfo("GameProfile", _columnsGameProfile, _foreignKeysGameProfile, _indicesGameProfile);
        final TableInfo _existingGameProfile = TableInfo.read(_db, "GameProfile");
        // Any difference in columns, foreign keys or indices fails the check, and Room won't open
        // the database. The message shows the expected and the found table.
        if (! _infoGameProfile.equals(_existingGameProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "GameProfile(com.elbenix.gfxnolag.models.GameProfile).\n"
                  + " Expected:\n" + _infoGameProfile + "\n"
                  + " Found:\n" + _existingGameProfile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8902d2f39e0d80beb02729330da6fa9a", "8902d2f39e0d80beb02729330da6fa9a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only GameProfile is watched, so writes to it are what notify Room's observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GameProfile");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, like the other database work, which MainActivity keeps on its own
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GameProfile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended. VACUUM is skipped while a transaction
      // is open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GameProfileDao getProfileDao() {
    // Fast path without the lock. The second check under the lock stops two threads that both saw
    // null from building two DAOs.
    if (_gameProfileDao != null) {
      return _gameProfileDao;
    } else {
      synchronized(this) {
        if(_gameProfileDao == null) {
          _gameProfileDao = new GameProfileDao_Impl(this);
        }
        return _gameProfileDao;
      }
    }
  }
}
