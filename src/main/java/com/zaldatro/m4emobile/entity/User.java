package com.zaldatro.m4emobile.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the `user` table. Gson fills the fields from the server's JSON by field name; Room
 * maps them to the columns named below.
 */
@Entity(tableName = "user")
public class User {

    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "user_name")
    public String userName;

    @ColumnInfo(name = "show_ads")
    public boolean showAds;

    @ColumnInfo(name = "vip")
    public boolean vip;

    @ColumnInfo(name = "logged")
    public boolean logged;

}
