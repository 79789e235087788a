/*
 * Room DAO for the user table. The constructor prepares four statement holders against the shared
 * database: insert-or-replace, delete by id, update by id, and delete-all. Each write method wraps
 * its statement in its own transaction. get reads at most one row through a pooled query. The
 * three booleans are stored as the integers 0 and 1 and converted back on read.
 */
package com.zaldatro.m4emobile.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatro.m4emobile.entity.User;

import java.util.Collections;
import java.util.List;

public final class UserDao_Impl implements UserDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;
    private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insert call.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // On an id conflict the existing row is replaced, so inserting the same user again
                // works as an upsert.
                return "INSERT OR REPLACE INTO `user` (`id`,`user_name`,`show_ads`,`vip`,`logged`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User value) {
                // SQLite parameter indices start at 1 and must follow the column order in
                // createQuery.
                statement.bindLong(1, value.id);
                if (value.userName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userName);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0. get reads any
                // nonzero value back as true.
                final int _tmp = value.showAds ? 1 : 0;
                statement.bindLong(3, _tmp);
                final int _tmp_1 = value.vip ? 1 : 0;
                statement.bindLong(4, _tmp_1);
                final int _tmp_2 = value.logged ? 1 : 0;
                statement.bindLong(5, _tmp_2);
            }
        };
        // Matches on id alone; the other fields of the User passed in play no part in the delete.
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User value) {
                statement.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Parameter 6 repeats the id to find the row.
                return "UPDATE OR ABORT `user` SET `id` = ?,`user_name` = ?,`show_ads` = ?,`vip` = ?,`logged` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User value) {
                // The id is both set and matched with the same value, so update never changes a
                // row's id. A user whose id has no row updates nothing. Under OR ABORT, a
                // constraint conflict aborts the statement.
                statement.bindLong(1, value.id);
                if (value.userName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userName);
                }
                final int _tmp = value.showAds ? 1 : 0;
                statement.bindLong(3, _tmp);
                final int _tmp_1 = value.vip ? 1 : 0;
                statement.bindLong(4, _tmp_1);
                final int _tmp_2 = value.logged ? 1 : 0;
                statement.bindLong(5, _tmp_2);
                statement.bindLong(6, value.id);
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and lends the same statement out; every
        // acquire must be paired with a release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    /**
     * The booleans are mapped inline, so no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(final User user) {
        // This is Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            this.__deletionAdapterOfUser.handle(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released last in the finally block,
        // so it returns to the shared slot even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // This is the number of rows removed, for example 0 on an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public User get(final Long id) {
        // For a null id the query binds NULL. Because `id = NULL` is never true in SQL, no row
        // matches and get returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before reading. A missing column throws
            // here rather than yielding wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfShowAds = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ads");
            final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
            final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
            final User _result;
            // An empty cursor gives null, so callers must handle a missing user.
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _result.userName = null;
                } else {
                    _result.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                final int _tmp = _cursor.getInt(_cursorIndexOfShowAds);
                _result.showAds = _tmp != 0;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfVip);
                _result.vip = _tmp_1 != 0;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfLogged);
                _result.logged = _tmp_2 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final User user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The REPLACE conflict clause overwrites any row with the same id instead of failing.
            this.__insertionAdapterOfUser.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final User user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfUser.handle(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
