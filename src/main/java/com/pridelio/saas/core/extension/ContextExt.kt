/*
 * Context helpers for starting an activity by class, reading colours and dimensions from
 * resources, and showing toasts.
 */
package com.pridelio.saas.core.extension

import android.content.Context
import android.content.Intent
import android.widget.Toast

import kotlin.reflect.KClass

fun Context?.startActivity(clazz: KClass<out Any>) {
    // A null receiver makes this a silent no-op.
    if (this != null) {
        startActivity(Intent(this, clazz.java))
    }
}
fun Context?.startActivity(clazz: Class<*>) {
    if (this != null) {
        startActivity(Intent(this, clazz))
    }
}

fun Context.getColorById(color: Int): Int {
    return resources.getColor(color)
}

fun Context.getDimension(id: Int): Float {
    return resources.getDimension(id)
}

/**
 * The three toast helpers differ only in name. Each one shows a plain Toast, which lasts
 * LENGTH_SHORT by default.
 */
fun Context.showErrorToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showWarningToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showRightToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
