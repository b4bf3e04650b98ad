/*
 * View contract that receives a single loaded value of type T.
 */
package com.pridelio.saas.base;

public interface BaseDataView<T> extends BaseView {

    void loadData(T t);
}
