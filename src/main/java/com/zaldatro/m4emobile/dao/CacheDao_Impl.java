/*
 * Implements CacheDao on a RoomDatabase. The constructor prepares one statement adapter per write
 * kind, and each call runs inside its own transaction. Inserts, deletes and updates bind a Cache's
 * key and value as SQL parameters through their adapters. deleteAll reuses a shared prepared
 * statement that is acquired and released around each call. get builds a one-parameter query and
 * maps the first row by column name. Every method first asserts that it is not inside a suspending
 * transaction. Each write is committed only if setTransactionSuccessful is reached before
 * endTransaction.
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

import com.zaldatro.m4emobile.entity.Cache;

import java.util.Collections;
import java.util.List;

public final class CacheDao_Impl implements CacheDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Cache> __insertionAdapterOfCache;
    private final EntityDeletionOrUpdateAdapter<Cache> __deletionAdapterOfCache;
    private final EntityDeletionOrUpdateAdapter<Cache> __updateAdapterOfCache;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCache = new EntityInsertionAdapter<Cache>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that would break a uniqueness constraint is replaced
                // instead of making the insert fail.
                return "INSERT OR REPLACE INTO `cache` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Cache value) {
                // Null fields are bound through bindNull. Parameter indexes follow the column
                // order in the query: key at 1, value at 2.
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }
                if (value.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.value);
                }
            }
        };
        this.__deletionAdapterOfCache = new EntityDeletionOrUpdateAdapter<Cache>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `cache` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Cache value) {
                // Deletion matches on key alone and ignores value. A null key binds NULL, and key
                // = NULL is never true in SQL, so no row is deleted.
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }
            }
        };
        this.__updateAdapterOfCache = new EntityDeletionOrUpdateAdapter<Cache>(__db) {
            @Override
            public String createQuery() {
                // key appears twice: parameter 1 sets the new key and parameter 3 finds the row.
                // Both come from the same field, so an update never changes a row's key. OR ABORT
                // rolls the statement back if a constraint fails.
                return "UPDATE OR ABORT `cache` SET `key` = ?,`value` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Cache value) {
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }
                if (value.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.value);
                }
                if (value.key == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.key);
                }
            }
        };
        // The shared statement is compiled once and reused across calls, so every acquire must be
        // paired with a release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache";
            }
        };
    }

    /**
     * No type converters are needed because both columns are plain strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(final Cache cache) {
        // Room throws IllegalStateException if this blocking call runs inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfCache.handle(cache);
            // If handle throws, this line is skipped, and endTransaction in the finally block
            // rolls the deletion back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // the transaction ends, so it goes back to the shared pool even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // The result is the number of deleted rows, for example 0 on an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Cache get(final String key) {
        // The query has one argument slot. The acquired query object is released in the finally
        // block together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache WHERE `key` = ? LIMIT 1", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, so a result without key or value throws
            // IllegalArgumentException.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final Cache _result;
            // If no row matches, the result is null, so callers must check it before use.
            if (_cursor.moveToFirst()) {
                _result = new Cache();
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _result.key = null;
                } else {
                    _result.key = _cursor.getString(_cursorIndexOfKey);
                }
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _result.value = null;
                } else {
                    _result.value = _cursor.getString(_cursorIndexOfValue);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final Cache... cache) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities in the varargs array are inserted in one transaction, so a failure on
            // any of them rolls back the whole call. An empty array inserts nothing.
            this.__insertionAdapterOfCache.insert(cache);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final Cache cache) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A Cache whose key matches no row changes nothing and raises no error.
            this.__updateAdapterOfCache.handle(cache);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
