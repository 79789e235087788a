/*
 * Describes a stored news item as public fields, with its columns and primary key declared through
 * Room annotations. Every field except the last two is a nullable String, so dates, colours and
 * sizes are kept as raw server text.
 */
package com.zaldatro.m4emobile.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the `news` table. Gson fills the fields from the server's JSON by field name; Room
 * maps them to the columns named below.
 */
@Entity(tableName = "news")
public class News {

    /**
     * The key must not be null; Room cannot store a News whose id is null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "date_published")
    public String datePublished;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "importance")
    public String importance;

    @ColumnInfo(name = "category_name")
    public String categoryName;

    @ColumnInfo(name = "category_id")
    public String categoryId;

    @ColumnInfo(name = "category_color")
    public String categoryColor;

    @ColumnInfo(name = "category_color_text")
    public String categoryColorText;

    @ColumnInfo(name = "thumb_path")
    public String thumbPath;

    @ColumnInfo(name = "thumb_size")
    public String thumbSize;

    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "excerpt")
    public String excerpt;

    @ColumnInfo(name = "content")
    public String content;

    /**
     * A Boolean, not a boolean, so the absence of a value is stored as SQL NULL rather than false.
     */
    @ColumnInfo(name = "comment_status")
    public Boolean commentStatus;

    /**
     * A primitive int, so a value absent from the JSON stays 0 rather than null.
     */
    @ColumnInfo(name = "comment_count")
    public int commentCount;

}
