/*
 * Empty interface with no methods.
 */
package com.pridelio.tv.personal.interfaces;

public interface requestFocusListener {
}
