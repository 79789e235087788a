/*
 * Declares User storage operations: insert, update, delete, delete all, fetch by id.
 */
package com.zaldatro.m4emobile.dao;

import com.zaldatro.m4emobile.entity.User;

public interface UserDao {

  void insert(User user);

  void delete(User user);

  void update(User user);

  int deleteAll();

  User get(Long id);
}
