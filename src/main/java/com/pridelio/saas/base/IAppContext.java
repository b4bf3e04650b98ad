/*
 * Joins the HTTP host and common-parameter contracts into one type.
 */
package com.pridelio.saas.base;

import com.pridelio.service.IHttpCommonParams;
import com.pridelio.service.ext.IHttpHost;

public interface IAppContext extends IHttpHost, IHttpCommonParams {
}
