/*
 * Holds the text fields of one carousel entry, set and read through plain accessors. Every field
 * is a String, the date and colours included, so nothing is parsed or checked here; a malformed
 * value passes through unchanged to whoever reads it.
 */
package com.zaldatro.m4emobile.bean;

/**
 * One carousel entry, copied from a News of the server's carousel.
 */
public class NewsLine {

    private String category;
    /**
     * Both colours are kept as raw text; turning one into a colour value, and failing on a bad
     * one, happens where it is read.
     */
    private String color;
    private String colorText;
    private String date;
    private String id;
    private String image;
    private String importance;
    private String title;

    public String getCategory() {
        return this.category;
    }

    public String getColor() {
        return this.color;
    }

    public String getColorText() {
        return this.colorText;
    }

    public String getDate() {
        return this.date;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorText(String colorText) {
        this.colorText = colorText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
