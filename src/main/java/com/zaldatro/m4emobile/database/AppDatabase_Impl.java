/*
 * Room implementation of AppDatabase. createOpenHelper supplies the callbacks that create, drop
 * and open the three entity tables plus Room's master table, and checks the stored identity hash.
 * The invalidation tracker watches the same three tables, and clearAllTables empties them in one
 * transaction. Each DAO is created lazily, once per database instance, under double-checked
 * locking on the volatile fields.
 */
package com.zaldatro.m4emobile.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zaldatro.m4emobile.dao.CacheDao;
import com.zaldatro.m4emobile.dao.CacheDao_Impl;
import com.zaldatro.m4emobile.dao.NewsDao;
import com.zaldatro.m4emobile.dao.NewsDao_Impl;
import com.zaldatro.m4emobile.dao.UserDao;
import com.zaldatro.m4emobile.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The fields are volatile so the unlocked first read in each DAO getter sees a fully built
     * instance published by another thread.
     */
    private volatile NewsDao _newsDao;
    private volatile CacheDao _cacheDao;
    private volatile UserDao _userDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 is the schema version and must equal the version declared on AppDatabase.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // comment_status has no NOT NULL because News.commentStatus is a Boolean that may
                // be null. comment_count is NOT NULL because it maps to a primitive int.
                db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `date_published` TEXT, `type` TEXT, `importance` TEXT, `category_name` TEXT, `category_id` TEXT, `category_color` TEXT, `category_color_text` TEXT, `thumb_path` TEXT, `thumb_size` TEXT, `url` TEXT, `title` TEXT, `excerpt` TEXT, `content` TEXT, `comment_status` INTEGER, `comment_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `user_name` TEXT, `show_ads` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `logged` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash of this schema; on open it is compared with the
                // hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '408a50574dd4f904eb08c0b987c22390')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // room_master_table is not dropped; createAllTables overwrites its row through
                // INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `news`");
                db.execSQL("DROP TABLE IF EXISTS `cache`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised, since that initialisation
                // works on the database just opened.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the tables as valid without inspecting their columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "408a50574dd4f904eb08c0b987c22390", "408a50574dd4f904eb08c0b987c22390");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no views and no shadow tables, so only the three named
        // tables are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "news", "cache", "user");
    }

    @Override
    public void clearAllTables() {
        // All three deletes share one transaction: if any throws, setTransactionSuccessful is
        // skipped and endTransaction leaves every table unchanged.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `news`");
            db.execSQL("DELETE FROM `cache`");
            db.execSQL("DELETE FROM `user`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs; all three
        // lists are empty.
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
        map.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
        map.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        return map;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public NewsDao newsDao() {
        // This is the fast path without a lock. The second null check inside synchronized stops
        // two threads that both saw null from building two NewsDao_Impl instances.
        if (_newsDao != null) {
            return _newsDao;
        }
        synchronized (this) {
            if (_newsDao == null) {
                _newsDao = new NewsDao_Impl(this);
            }
            return _newsDao;
        }
    }

    @Override
    public CacheDao cacheDao() {
        if (_cacheDao != null) {
            return _cacheDao;
        }
        synchronized (this) {
            if (_cacheDao == null) {
                _cacheDao = new CacheDao_Impl(this);
            }
            return _cacheDao;
        }
    }

    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao_Impl(this);
            }
            return _userDao;
        }
    }
}
