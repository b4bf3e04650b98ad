/*
 * View contract for a list: receives a full list and a signal that loading finished.
 */
package com.pridelio.saas.base;

import java.util.List;

public interface BaseListDataView<T> extends BaseView {

    void loadData(List<T> list);

    void loadDataComplete();

}
