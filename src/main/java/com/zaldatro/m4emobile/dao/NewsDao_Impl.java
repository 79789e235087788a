package com.zaldatro.m4emobile.dao;

import android.database.Cursor;

import com.zaldatro.m4emobile.entity.News;

import d1.j_2;
import d1.k_2;
import d1.q_2;
import d1.s_2;
import d1.u_2;

import f1.b_2;
import f1.c_2;

import g1.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps News rows in the `news` table to objects and back. Every read method looks up all sixteen
 * columns by name, so a column added to the entity has to be added to the insert SQL, the bind
 * positions and each read method.
 */
@SuppressWarnings("unchecked")
public final class NewsDao_Impl implements NewsDao {
  /**
   * The one database handle shared by the insert and delete adapters, the delete-all statement and
   * every query below.
   */
  private final q_2 __db;

  private final k_2<News> __insertionAdapterOfNews;

  private final j_2<News> __deletionAdapterOfNews;

  private final u_2 __preparedStmtOfDeleteAll;

  public NewsDao_Impl(q_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any row that clashes on a unique or primary key and then writes
    // the new one, so insert also serves as an update for an existing item.
    this.__insertionAdapterOfNews = new k_2<News>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the bind positions in bind() below; reordering it
        // without renumbering those positions puts values into the wrong columns.
        return "INSERT OR REPLACE INTO `news` (`id`,`date_published`,`type`,`importance`,`category_name`,`category_id`,`category_color`,`category_color_text`,`thumb_path`,`thumb_size`,`url`,`title`,`excerpt`,`content`,`comment_status`,`comment_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Position n is the n-th column named in the query, so id is 1, content is 14,
      // comment_status is 15 and comment_count is 16.
      @Override
      public void bind(e_2 statement, News value) {
        if (value.id == null) {
          statement.J(1);
        } else {
          statement.q(1, value.id);
        }
        if (value.datePublished == null) {
          statement.J(2);
        } else {
          statement.q(2, value.datePublished);
        }
        if (value.type == null) {
          statement.J(3);
        } else {
          statement.q(3, value.type);
        }
        if (value.importance == null) {
          statement.J(4);
        } else {
          statement.q(4, value.importance);
        }
        if (value.categoryName == null) {
          statement.J(5);
        } else {
          statement.q(5, value.categoryName);
        }
        if (value.categoryId == null) {
          statement.J(6);
        } else {
          statement.q(6, value.categoryId);
        }
        if (value.categoryColor == null) {
          statement.J(7);
        } else {
          statement.q(7, value.categoryColor);
        }
        if (value.categoryColorText == null) {
          statement.J(8);
        } else {
          statement.q(8, value.categoryColorText);
        }
        if (value.thumbPath == null) {
          statement.J(9);
        } else {
          statement.q(9, value.thumbPath);
        }
        if (value.thumbSize == null) {
          statement.J(10);
        } else {
          statement.q(10, value.thumbSize);
        }
        if (value.url == null) {
          statement.J(11);
        } else {
          statement.q(11, value.url);
        }
        if (value.title == null) {
          statement.J(12);
        } else {
          statement.q(12, value.title);
        }
        if (value.excerpt == null) {
          statement.J(13);
        } else {
          statement.q(13, value.excerpt);
        }
        if (value.content == null) {
          statement.J(14);
        } else {
          statement.q(14, value.content);
        }
        // The nullable Boolean becomes 1 for true and 0 for false, and null stays null, so a
        // stored row tells "unset" apart from "false".
        final Integer _tmp;
        _tmp = value.commentStatus == null ? null : (value.commentStatus ? 1 : 0);
        if (_tmp == null) {
          statement.J(15);
        } else {
          statement.r(15, _tmp);
        }
        statement.r(16, value.commentCount);
      }
    };
    // The delete matches on `id` alone; the other fields of the News passed in play no part in
    // which row goes.
    this.__deletionAdapterOfNews = new j_2<News>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `news` WHERE `id` = ?";
      }

      @Override
      public void bind(e_2 statement, News value) {
        if (value.id == null) {
          statement.J(1);
        } else {
          statement.q(1, value.id);
        }
      }
    };
    // There is no WHERE clause, so every row in `news` is removed, whatever its type or category.
    this.__preparedStmtOfDeleteAll = new u_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
  }

  /**
   * All the given items are written in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped, and endTransaction then ends the transaction without it
   * being marked successful, so none of the batch is kept.
   */
  @Override
  public void insert(News... news) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals news.id, inside its own transaction.
   */
  @Override
  public void delete(News news) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNews.handle(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table in one transaction and returns the int produced by running the
   * statement.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and handed back in the finally block
    // after endTransaction, so it is returned even when running it throws.
    final e_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.y();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every stored item, newest date_published first. An empty table gives an empty list,
   * never null.
   */
  @Override
  public List<News> getAllNews() {
    // date_published is read and written as text, so the sort compares characters rather than
    // times: "9" sorts after "10". The order is chronological only when the stored format puts the
    // largest unit first and pads numbers with zeros.
    final String _sql = "SELECT * FROM news ORDER BY date_published DESC";
    final s_2 _statement = s_2.b0(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop, so the column order that
      // SELECT * returns does not matter.
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDatePublished = b_2.a(_cursor, "date_published");
      final int _cursorIndexOfType = b_2.a(_cursor, "type");
      final int _cursorIndexOfImportance = b_2.a(_cursor, "importance");
      final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = b_2.a(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = b_2.a(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = b_2.a(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = b_2.a(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
      final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
      final int _cursorIndexOfExcerpt = b_2.a(_cursor, "excerpt");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      final int _cursorIndexOfCommentStatus = b_2.a(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = b_2.a(_cursor, "comment_count");
      // getCount only sets the starting capacity; the list still grows by one for each row the
      // loop visits.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final News _item;
        _item = new News();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDatePublished)) {
          _item.datePublished = null;
        } else {
          _item.datePublished = _cursor.getString(_cursorIndexOfDatePublished);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfImportance)) {
          _item.importance = null;
        } else {
          _item.importance = _cursor.getString(_cursorIndexOfImportance);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.categoryName = null;
        } else {
          _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _item.categoryColor = null;
        } else {
          _item.categoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColorText)) {
          _item.categoryColorText = null;
        } else {
          _item.categoryColorText = _cursor.getString(_cursorIndexOfCategoryColorText);
        }
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _item.thumbPath = null;
        } else {
          _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        if (_cursor.isNull(_cursorIndexOfThumbSize)) {
          _item.thumbSize = null;
        } else {
          _item.thumbSize = _cursor.getString(_cursorIndexOfThumbSize);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _item.excerpt = null;
        } else {
          _item.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        // Any nonzero stored value reads back as true, so 2 becomes true, 0 becomes false and NULL
        // becomes null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCommentStatus);
        }
        _item.commentStatus = _tmp == null ? null : _tmp != 0;
        _item.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally so it is released even when mapping a row throws.
      _cursor.close();
      _statement.e0();
    }
  }

  /**
   * Looks up a single item by id; LIMIT 1 stops after the first match.
   */
  @Override
  public News getById(final String id) {
    final String _sql = "SELECT * FROM news WHERE id = ? LIMIT 1";
    final s_2 _statement = s_2.b0(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.J(_argIndex);
    } else {
      _statement.q(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDatePublished = b_2.a(_cursor, "date_published");
      final int _cursorIndexOfType = b_2.a(_cursor, "type");
      final int _cursorIndexOfImportance = b_2.a(_cursor, "importance");
      final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = b_2.a(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = b_2.a(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = b_2.a(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = b_2.a(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
      final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
      final int _cursorIndexOfExcerpt = b_2.a(_cursor, "excerpt");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      final int _cursorIndexOfCommentStatus = b_2.a(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = b_2.a(_cursor, "comment_count");
      final News _result;
      // When no row matches, moveToFirst returns false and the method returns null instead of an
      // empty News.
      if (_cursor.moveToFirst()) {
        _result = new News();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDatePublished)) {
          _result.datePublished = null;
        } else {
          _result.datePublished = _cursor.getString(_cursorIndexOfDatePublished);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfImportance)) {
          _result.importance = null;
        } else {
          _result.importance = _cursor.getString(_cursorIndexOfImportance);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.categoryName = null;
        } else {
          _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _result.categoryColor = null;
        } else {
          _result.categoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColorText)) {
          _result.categoryColorText = null;
        } else {
          _result.categoryColorText = _cursor.getString(_cursorIndexOfCategoryColorText);
        }
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _result.thumbPath = null;
        } else {
          _result.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        if (_cursor.isNull(_cursorIndexOfThumbSize)) {
          _result.thumbSize = null;
        } else {
          _result.thumbSize = _cursor.getString(_cursorIndexOfThumbSize);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _result.excerpt = null;
        } else {
          _result.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCommentStatus);
        }
        _result.commentStatus = _tmp == null ? null : _tmp != 0;
        _result.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e0();
    }
  }

  /**
   * Returns the item that follows the given one by date_published, or null if none does.
   */
  @Override
  public News getNext(final String id, final String datePublished) {
    // `id <> ?` leaves out the current item. `>=` keeps other items with exactly the same date.
    // Among items that share a date, the SQL sets no order, so it does not fix which of them comes
    // back.
    final String _sql = "SELECT * FROM news WHERE id <> ? AND date_published >= ? ORDER BY date_published ASC LIMIT 1";
    final s_2 _statement = s_2.b0(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.J(_argIndex);
    } else {
      _statement.q(_argIndex, id);
    }
    _argIndex = 2;
    if (datePublished == null) {
      _statement.J(_argIndex);
    } else {
      _statement.q(_argIndex, datePublished);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDatePublished = b_2.a(_cursor, "date_published");
      final int _cursorIndexOfType = b_2.a(_cursor, "type");
      final int _cursorIndexOfImportance = b_2.a(_cursor, "importance");
      final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = b_2.a(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = b_2.a(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = b_2.a(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = b_2.a(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
      final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
      final int _cursorIndexOfExcerpt = b_2.a(_cursor, "excerpt");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      final int _cursorIndexOfCommentStatus = b_2.a(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = b_2.a(_cursor, "comment_count");
      final News _result;
      if (_cursor.moveToFirst()) {
        _result = new News();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDatePublished)) {
          _result.datePublished = null;
        } else {
          _result.datePublished = _cursor.getString(_cursorIndexOfDatePublished);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfImportance)) {
          _result.importance = null;
        } else {
          _result.importance = _cursor.getString(_cursorIndexOfImportance);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.categoryName = null;
        } else {
          _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _result.categoryColor = null;
        } else {
          _result.categoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColorText)) {
          _result.categoryColorText = null;
        } else {
          _result.categoryColorText = _cursor.getString(_cursorIndexOfCategoryColorText);
        }
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _result.thumbPath = null;
        } else {
          _result.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        if (_cursor.isNull(_cursorIndexOfThumbSize)) {
          _result.thumbSize = null;
        } else {
          _result.thumbSize = _cursor.getString(_cursorIndexOfThumbSize);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _result.excerpt = null;
        } else {
          _result.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCommentStatus);
        }
        _result.commentStatus = _tmp == null ? null : _tmp != 0;
        _result.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e0();
    }
  }

  /**
   * Returns one page of items, newest first, in the same order as getAllNews.
   */
  @Override
  public List<News> getPaginatedNews(final int limit, final int offset) {
    // With limit 20 and offset 40, rows 41 to 60 of the sorted list come back. In SQLite a
    // negative LIMIT means no limit. Rows added or removed between calls shift the later pages.
    final String _sql = "SELECT * FROM news ORDER BY date_published DESC LIMIT ? OFFSET ?";
    final s_2 _statement = s_2.b0(_sql, 2);
    int _argIndex = 1;
    _statement.r(_argIndex, limit);
    _argIndex = 2;
    _statement.r(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDatePublished = b_2.a(_cursor, "date_published");
      final int _cursorIndexOfType = b_2.a(_cursor, "type");
      final int _cursorIndexOfImportance = b_2.a(_cursor, "importance");
      final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = b_2.a(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = b_2.a(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = b_2.a(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = b_2.a(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
      final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
      final int _cursorIndexOfExcerpt = b_2.a(_cursor, "excerpt");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      final int _cursorIndexOfCommentStatus = b_2.a(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = b_2.a(_cursor, "comment_count");
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final News _item;
        _item = new News();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDatePublished)) {
          _item.datePublished = null;
        } else {
          _item.datePublished = _cursor.getString(_cursorIndexOfDatePublished);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfImportance)) {
          _item.importance = null;
        } else {
          _item.importance = _cursor.getString(_cursorIndexOfImportance);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.categoryName = null;
        } else {
          _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _item.categoryColor = null;
        } else {
          _item.categoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColorText)) {
          _item.categoryColorText = null;
        } else {
          _item.categoryColorText = _cursor.getString(_cursorIndexOfCategoryColorText);
        }
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _item.thumbPath = null;
        } else {
          _item.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        if (_cursor.isNull(_cursorIndexOfThumbSize)) {
          _item.thumbSize = null;
        } else {
          _item.thumbSize = _cursor.getString(_cursorIndexOfThumbSize);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _item.excerpt = null;
        } else {
          _item.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCommentStatus);
        }
        _item.commentStatus = _tmp == null ? null : _tmp != 0;
        _item.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e0();
    }
  }

  /**
   * Mirror of getNext: the nearest item at or before the given date, excluding the given id, or
   * null.
   */
  @Override
  public News getPrevious(final String id, final String datePublished) {
    // `<=` with DESC picks the latest date that is not after the given one. Items that share that
    // date qualify in both directions, with no order among them.
    final String _sql = "SELECT * FROM news WHERE id <> ? AND date_published <= ? ORDER BY date_published DESC LIMIT 1";
    final s_2 _statement = s_2.b0(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.J(_argIndex);
    } else {
      _statement.q(_argIndex, id);
    }
    _argIndex = 2;
    if (datePublished == null) {
      _statement.J(_argIndex);
    } else {
      _statement.q(_argIndex, datePublished);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfDatePublished = b_2.a(_cursor, "date_published");
      final int _cursorIndexOfType = b_2.a(_cursor, "type");
      final int _cursorIndexOfImportance = b_2.a(_cursor, "importance");
      final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = b_2.a(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = b_2.a(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = b_2.a(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = b_2.a(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = b_2.a(_cursor, "url");
      final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
      final int _cursorIndexOfExcerpt = b_2.a(_cursor, "excerpt");
      final int _cursorIndexOfContent = b_2.a(_cursor, "content");
      final int _cursorIndexOfCommentStatus = b_2.a(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = b_2.a(_cursor, "comment_count");
      final News _result;
      if (_cursor.moveToFirst()) {
        _result = new News();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDatePublished)) {
          _result.datePublished = null;
        } else {
          _result.datePublished = _cursor.getString(_cursorIndexOfDatePublished);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfImportance)) {
          _result.importance = null;
        } else {
          _result.importance = _cursor.getString(_cursorIndexOfImportance);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _result.categoryName = null;
        } else {
          _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _result.categoryColor = null;
        } else {
          _result.categoryColor = _cursor.getString(_cursorIndexOfCategoryColor);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryColorText)) {
          _result.categoryColorText = null;
        } else {
          _result.categoryColorText = _cursor.getString(_cursorIndexOfCategoryColorText);
        }
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _result.thumbPath = null;
        } else {
          _result.thumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        if (_cursor.isNull(_cursorIndexOfThumbSize)) {
          _result.thumbSize = null;
        } else {
          _result.thumbSize = _cursor.getString(_cursorIndexOfThumbSize);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _result.excerpt = null;
        } else {
          _result.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCommentStatus);
        }
        _result.commentStatus = _tmp == null ? null : _tmp != 0;
        _result.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e0();
    }
  }

  /**
   * No type converters are needed: each column is read as a String or an int, and the Boolean
   * field is mapped inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
