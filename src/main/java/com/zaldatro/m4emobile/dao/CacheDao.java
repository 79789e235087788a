/*
 * Contract for reading and writing key/value Cache rows, implemented by CacheDao_Impl.
 */
package com.zaldatro.m4emobile.dao;

import com.zaldatro.m4emobile.entity.Cache;

public interface CacheDao {

    void delete(Cache cache);

    int deleteAll();

    Cache get(String key);

    void insert(Cache... cache);

    void update(Cache cache);

}
