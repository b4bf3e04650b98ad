/*
 * API response whose data is a page model holding rows of T.
 */
package com.pridelio.service.model;

public interface IPageResponse<T> extends IResponse<IPageModel<T>> {

    IPageModel<T> getData();
}
