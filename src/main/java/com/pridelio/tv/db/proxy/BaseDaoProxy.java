/*
 * Stores the wrapped object that proxy subclasses forward their calls to.
 */
package com.pridelio.tv.db.proxy;

public class BaseDaoProxy<T> {

    protected final T appDatabase;
    public BaseDaoProxy(T appDatabase) {
        this.appDatabase = appDatabase;
    }
}
