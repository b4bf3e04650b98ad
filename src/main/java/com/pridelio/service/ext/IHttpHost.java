/*
 * Supplies HTTP hosts as a map from string keys to string values.
 */
package com.pridelio.service.ext;

import java.util.Map;

public interface IHttpHost {
    Map<String, String> getHost();
}
