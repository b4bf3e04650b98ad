/*
 * Pairs a shown title with an id and a select flag. The flag is plain state that callers set, and
 * nothing here keeps only one chip selected per row.
 */
package com.pridelio.tv.teacher.model;

import java.io.Serializable;

/**
 * A title chip of a filter row.
 */
public class TitleBean implements Serializable {
    private String title;
    private String id;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
