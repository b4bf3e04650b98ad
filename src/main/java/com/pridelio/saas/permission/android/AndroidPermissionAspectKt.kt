package com.pridelio.saas.permission.android

/**
 * Matches execution of any method annotated with Permission, whatever its name, return type or
 * parameters.
 */
const val POINTCUT_METHOD: String = "execution(@com.pridelio.saas.permission.android.Permission * *(..))"
