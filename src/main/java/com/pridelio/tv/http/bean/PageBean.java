/*
 * Holds the rows of one page. Paging counts as finished when a page comes back with no rows or
 * with no rows list at all.
 */
package com.pridelio.tv.http.bean;

import com.pridelio.service.model.IPageModel;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a list.
 */
public class PageBean<T> implements Serializable, IPageModel<T> {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    @Override
    public boolean isNotLoadMore() {
        return rows == null || rows.isEmpty();
    }
}
