/*
 * Declares an empty class that has no fields or methods.
 */
package com.pridelio.tv.teacher.model;

public class DataBean {
}
