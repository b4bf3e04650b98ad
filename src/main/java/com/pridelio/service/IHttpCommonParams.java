/*
 * Supplies a map of parameters that the HTTP service shares across requests.
 */
package com.pridelio.service;

import java.util.Map;

public interface IHttpCommonParams {
    Map<String,String> getCommonParams();
}
