/*
 * Room's implementation of GameProfileDao over a RoomDatabase. Three statement adapters, built
 * once in the constructor, bind a profile's fields to INSERT, DELETE and UPDATE statements, with
 * items turned into JSON by the shared converter. Each write method runs in its own transaction.
 * The two queries read rows through a cursor, map each column back by name onto a new GameProfile,
 * and close the cursor and release the pooled statement in a finally block.
 */
package com.elbenix.gfxnolag.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbenix.gfxnolag.models.GameItem;
import com.elbenix.gfxnolag.models.GameProfile;

import java.util.ArrayList;
import java.util.List;

public final class GameProfileDao_Impl implements GameProfileDao {
  /**
   * The database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameProfile> __insertionAdapterOfGameProfile;

  private final EntityDeletionOrUpdateAdapter<GameProfile> __deletionAdapterOfGameProfile;

  private final EntityDeletionOrUpdateAdapter<GameProfile> __updateAdapterOfGameProfile;

  /**
   * One converter instance shared by the bind and read paths.
   */
  private final GameItemConverter __gameItemConverter = new GameItemConverter();

  public GameProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameProfile = new EntityInsertionAdapter<GameProfile>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below: 1 id, 2 appPackage, 3 items JSON, 4
        // title, 5 game_version, 6 pro. OR ABORT makes a conflicting id fail the statement.
        return "INSERT OR ABORT INTO `GameProfile` (`id`,`appPackage`,`items`,`title`,`game_version`,`pro`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameProfile value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, because bindString does not accept null.
        if (value.getAppPackage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppPackage());
        }
        final String _tmp;
        // The items column holds the JSON text produced by fromItems.
        _tmp = __gameItemConverter.fromItems(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getGame_version() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame_version());
        }
        if (value.getPro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPro());
        }
      }
    };
    this.__deletionAdapterOfGameProfile = new EntityDeletionOrUpdateAdapter<GameProfile>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the primary key only; the other fields of the passed profile are
        // ignored.
        return "DELETE FROM `GameProfile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameProfile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGameProfile = new EntityDeletionOrUpdateAdapter<GameProfile>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: the six columns, then the id again for the WHERE clause.
        return "UPDATE OR ABORT `GameProfile` SET `id` = ?,`appPackage` = ?,`items` = ?,`title` = ?,`game_version` = ?,`pro` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameProfile value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppPackage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppPackage());
        }
        final String _tmp;
        _tmp = __gameItemConverter.fromItems(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getGame_version() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame_version());
        }
        if (value.getPro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPro());
        }
        // The id is bound both as a new value and as the key, so an update keeps the row's id
        // unchanged.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(GameProfile... profiles) {
    // Room rejects a call made inside a suspending transaction. beginTransaction also refuses the
    // main thread unless main-thread queries were allowed, so callers have to use a background
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every profile is inserted in one transaction. If any insert throws, endTransaction runs
      // without setTransactionSuccessful and the whole batch is rolled back.
      __insertionAdapterOfGameProfile.insert(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GameProfile... profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each profile, all inside this one transaction.
      __deletionAdapterOfGameProfile.handleMultiple(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GameProfile... profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once for each profile, all inside this one transaction.
      __updateAdapterOfGameProfile.handleMultiple(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GameProfile> getAll() {
    final String _sql = "SELECT * FROM GameProfile";
    // acquire takes a pooled query object with no arguments; it must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version");
      final int _cursorIndexOfPro = CursorUtil.getColumnIndexOrThrow(_cursor, "pro");
      // The list is sized to the cursor's row count so it does not grow while rows are added.
      final List<GameProfile> _result = new ArrayList<GameProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameProfile _item;
        _item = new GameProfile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppPackage;
        _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        _item.setAppPackage(_tmpAppPackage);
        final ArrayList<GameItem> _tmpItems;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItems);
        // The items JSON is parsed back into GameItem objects by the converter.
        _tmpItems = __gameItemConverter.toItems(_tmp);
        _item.setItems(_tmpItems);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpGame_version;
        _tmpGame_version = _cursor.getString(_cursorIndexOfGameVersion);
        _item.setGame_version(_tmpGame_version);
        final String _tmpPro;
        _tmpPro = _cursor.getString(_cursorIndexOfPro);
        _item.setPro(_tmpPro);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GameProfile getItem(long id) {
    final String _sql = "SELECT * FROM GameProfile WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to the single placeholder at index 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackage");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version");
      final int _cursorIndexOfPro = CursorUtil.getColumnIndexOrThrow(_cursor, "pro");
      final GameProfile _result;
      // Only the first row is read; an empty result gives null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new GameProfile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAppPackage;
        _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        _result.setAppPackage(_tmpAppPackage);
        final ArrayList<GameItem> _tmpItems;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItems);
        _tmpItems = __gameItemConverter.toItems(_tmp);
        _result.setItems(_tmpItems);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpGame_version;
        _tmpGame_version = _cursor.getString(_cursorIndexOfGameVersion);
        _result.setGame_version(_tmpGame_version);
        final String _tmpPro;
        _tmpPro = _cursor.getString(_cursorIndexOfPro);
        _result.setPro(_tmpPro);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
