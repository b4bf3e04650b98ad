package com.pridelio.tv.home.model;

import java.io.Serializable;

/**
 * Home data; nothing reads it yet.
 */
public class HomeDataBean implements Serializable {
}
