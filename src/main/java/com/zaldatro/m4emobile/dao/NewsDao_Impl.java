/*
 * Moves News objects to and from rows of the `news` table through one shared RoomDatabase. Each
 * write method (insert, delete, deleteAll) runs its statement inside its own transaction, which
 * commits only if the statement finishes without throwing. Each read method binds its arguments
 * into a pooled RoomSQLiteQuery, runs it through DBUtil, and copies each row into a new News, one
 * column at a time. Column positions are looked up by name before any row is read. Every cursor
 * and pooled query is closed or released in a finally block, so a failure while mapping does not
 * leave them held.
 */
package com.zaldatro.m4emobile.dao;

import android.database.Cursor;

import com.zaldatro.m4emobile.entity.News;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NewsDao_Impl implements NewsDao {
  /**
   * The database that every statement in this class runs against. The adapters and the shared
   * statement are built against this same instance, so they use its connection and its transaction
   * state.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole News rows with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * uniqueness constraint replaces that row instead of raising an error.
   */
  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  /**
   * Deletes rows by id only; no other field of the News passed in takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<News> __deletionAdapterOfNews;

  /**
   * A reusable statement that clears the table. deleteAll borrows it for each call and gives it
   * back when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the three write helpers once, against the given database. The read queries are built
   * again on each call because their arguments change.
   */
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes each placeholder position that bind fills, from 1
        // for id to 16 for comment_count. Adding or reordering a column means changing this list
        // and bind together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `news` (`id`,`date_published`,`type`,`importance`,`category_name`,`category_id`,`category_color`,`category_color_text`,`thumb_path`,`thumb_size`,`url`,`title`,`excerpt`,`content`,`comment_status`,`comment_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, News value) {
        // Each String field follows the same pattern: if it is null, SQL NULL is bound; otherwise
        // its text is bound, at the position that matches its column in the list above.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.datePublished == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.datePublished);
        }
        if (value.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.type);
        }
        if (value.importance == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.importance);
        }
        if (value.categoryName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.categoryName);
        }
        if (value.categoryId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.categoryId);
        }
        if (value.categoryColor == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.categoryColor);
        }
        if (value.categoryColorText == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.categoryColorText);
        }
        if (value.thumbPath == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.thumbPath);
        }
        if (value.thumbSize == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.thumbSize);
        }
        if (value.url == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.url);
        }
        if (value.title == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.title);
        }
        if (value.excerpt == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.excerpt);
        }
        if (value.content == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.content);
        }
        final Integer _tmp;
        // The nullable Boolean is stored as an integer, with true becoming 1, false becoming 0 and
        // null becoming NULL. All three states survive a save and reload, because the read side
        // maps them back.
        _tmp = value.commentStatus == null ? null : (value.commentStatus ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        // commentCount has no null branch, either here or when rows are read back, so it always
        // travels as a plain number.
        statement.bindLong(16, value.commentCount);
      }
    };
    this.__deletionAdapterOfNews = new EntityDeletionOrUpdateAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters when deleting: a News carrying stale or empty content fields still
        // removes the stored row with the same id.
        return "DELETE FROM `news` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, News value) {
        // A null id binds NULL, and the SQL test `id` = NULL is never true, so deleting a News
        // without an id removes nothing.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in news is removed.
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
  }

  @Override
  public void insert(News... news) {
    // Room throws here if a suspending (coroutine) transaction is active, because this blocking
    // path cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the items passed in are written inside one transaction, so either all of them are
      // stored or, if one fails, none are. An empty call opens and commits a transaction that
      // changes nothing.
      __insertionAdapterOfNews.insert(news);
      // The transaction is marked successful only after every insert has returned. If an insert
      // throws, this line is skipped and endTransaction in the finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(News news) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id matches. If no row matches, nothing changes and no error is
      // raised.
      __deletionAdapterOfNews.handle(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released in the
    // finally block, after endTransaction, so the next caller can reuse it whether the delete
    // worked or threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows removed; for example, it is 0 when the table was already
      // empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<News> getAllNews() {
    // Newest first. date_published is bound and read as a string, so the sort compares text. It
    // matches time order only when every stored value uses the same fixed-width format with the
    // most significant part first.
    final String _sql = "SELECT * FROM news ORDER BY date_published DESC";
    // The 0 means the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the database's cursor. The false means the cursor is not copied
    // into memory, and the null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, before the loop. getColumnIndexOrThrow throws if
      // a column is missing, so a table that does not match these names fails here rather than
      // partway through a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_cursor, "date_published");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      // The list is sized to the cursor's row count up front. When the table is empty, it stays
      // empty and is returned as is, never as null.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final News _item;
        _item = new News();
        // Each text column maps SQL NULL to a null field and any other value to its string.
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
        // The stored integer is turned back into a Boolean: NULL gives null, 0 gives false, and
        // any other value, for example 1 or 2, gives true.
        if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCommentStatus);
        }
        _item.commentStatus = _tmp == null ? null : _tmp != 0;
        // Read without an isNull check, just as it is written without a null branch.
        _item.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and then the pooled query is returned for reuse. Both steps
      // run even if mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public News getById(final String id) {
    // Matches on id and returns at most one row. If several rows shared an id, LIMIT 1 would pick
    // one of them.
    final String _sql = "SELECT * FROM news WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which id = ? can never match, so getById(null) always returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The same direct, uncopied cursor query used by the other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_cursor, "date_published");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final News _result;
      // Only the first row is mapped. If there is no row, the result stays null, so callers must
      // handle a missing item.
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
      _statement.release();
    }
  }

  @Override
  public News getNext(final String id, final String datePublished) {
    // Finds the nearest item published at the same time as, or after, the current one, skipping
    // the current id itself, earliest first. Because >= includes equal dates, an item sharing the
    // current date qualifies. Rows with equal dates have no fixed order between them. Example:
    // with X and Y both at date d and Z at a later date, getNext(X, d) returns Y rather than Z.
    final String _sql = "SELECT * FROM news WHERE id <> ? AND date_published >= ? ORDER BY date_published ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, so `id <> NULL` is never true and the query returns no row. A null
    // datePublished does the same to the date test below.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (datePublished == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datePublished);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_cursor, "date_published");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final News _result;
      // No row remains when the current item is the latest one, so null is returned.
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
      _statement.release();
    }
  }

  @Override
  public List<News> getPaginatedNews(final int limit, final int offset) {
    // Returns one page in newest-first order. Example: limit 20 with offset 40 skips the 40 newest
    // rows and returns the next 20, which is the third page of 20.
    final String _sql = "SELECT * FROM news ORDER BY date_published DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The limit is bound as a long. In SQLite a negative LIMIT means no upper bound, and an offset
    // past the last row produces an empty list.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_cursor, "date_published");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      // An empty page yields an empty list, not null.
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
      _statement.release();
    }
  }

  @Override
  public News getPrevious(final String id, final String datePublished) {
    // The mirror of getNext: it finds the nearest item published at the same time as, or before,
    // the current one, excluding the current id, latest first. Equal dates count here as well, so
    // two items with the same date each appear as the other's previous item.
    final String _sql = "SELECT * FROM news WHERE id <> ? AND date_published <= ? ORDER BY date_published DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in getNext, a null id or date binds NULL, which makes its comparison false for every row,
    // so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (datePublished == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datePublished);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDatePublished = CursorUtil.getColumnIndexOrThrow(_cursor, "date_published");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfCategoryColorText = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color_text");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfThumbSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_status");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final News _result;
      // If nothing is older than the current item, there is no row and the method returns null.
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
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are needed: every field maps directly to text
   * or an integer, and commentStatus is converted inline in bind and in each read.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
