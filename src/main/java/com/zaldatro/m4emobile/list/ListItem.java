package com.zaldatro.m4emobile.list;

/**
 * A row of the home list: 0 for a day header, 1 for a news row.
 */
public abstract class ListItem {

    public abstract int getType();
}
