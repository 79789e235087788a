package com.zaldatro.m4emobile.list;

import java.util.Objects;

/**
 * Equal by the day shown, so a day already listed is not added again with the next page.
 */
public class HeaderItem extends ListItem {

    private String date;

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeaderItem && Objects.equals(this.date, ((HeaderItem) o).date);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.date);
    }
}
