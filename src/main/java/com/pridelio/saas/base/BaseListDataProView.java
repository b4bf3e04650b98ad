/*
 * Adds load-more, end-of-data and empty-list callbacks to the list view contract.
 */
package com.pridelio.saas.base;

import java.util.List;

public interface BaseListDataProView<T> extends BaseListDataView<T> {
    void loadMoreData(List<T> moreData);

    void loadMoreDataComplete();

    void loadComplete();

    void loadEmpty();


}
