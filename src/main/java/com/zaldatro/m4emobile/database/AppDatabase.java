/*
 * Declares the Room database over the news, cache and user entities at schema version 1, with
 * schema export turned off, and exposes one DAO per table; AppDatabase_Impl supplies the concrete
 * DAOs and table setup.
 */
package com.zaldatro.m4emobile.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zaldatro.m4emobile.dao.CacheDao;
import com.zaldatro.m4emobile.dao.NewsDao;
import com.zaldatro.m4emobile.dao.UserDao;
import com.zaldatro.m4emobile.entity.Cache;
import com.zaldatro.m4emobile.entity.News;
import com.zaldatro.m4emobile.entity.User;

@Database(entities = {News.class, Cache.class, User.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract NewsDao newsDao();

    public abstract CacheDao cacheDao();

    public abstract UserDao userDao();

}
