/*
 * Top-level extensions for null-aware string, JSON and equality handling, debug logging and small
 * list and string helpers. Every log call does nothing unless the shared isDebug flag is true.
 * When it logs, it builds its tag from TAG plus the calling file, line and method, which it reads
 * from the current stack.
 */
package com.pridelio.saas.core.extension

import android.util.Log

import com.alibaba.fastjson.JSON

/**
 * Public and mutable, so changing it changes the prefix of every later log tag.
 */
var TAG = "CCC"
private val LINE = "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
/**
 * Starts true, so logging stays on until setDebug(false) is called.
 */
private var isDebug = true


fun Any?.toString(): String {
    return if (this == null) "null" else this.toString()
}

fun Any?.toJson(): String {
    return if (this == null) "{}" else JSON.toJSONString(this)
}


fun isDebug(): Boolean {
    return isDebug
}

fun setDebug(isDebug: Boolean) {
    // The parameter shadows the top-level property, so the fully qualified name is needed to
    // assign the property.
    com.pridelio.saas.core.extension.isDebug = isDebug
}

fun Any?.equals(b: Any?): Boolean {
    return if (this == null && b == null) {
        true
    } else if (this == null && b != null) {
        false
    } else {
        // receiver is non-null here, so this calls the member equals
        this!!.equals(b)
    }
}

/**
 * With no argument this logs the LINE divider. For example, a call from bar() at Foo.kt:42 gets
 * the tag "CCC(Foo.kt:42)bar()".
 */
fun Any?.logd(msg: CharSequence? = LINE) {
    if(isDebug){
        val obj = getAutoJumpLogInfos()
        Log.d(TAG + obj[0] + obj[1], msg.toString())
    }
}

fun Any?.logd(msg: Any?) {
    if(isDebug){
        val obj = getAutoJumpLogInfos()
        Log.d(TAG + obj[0] + obj[1], msg.toString())
    }
}

fun Any?.loge(msg: CharSequence? = LINE) {
    if(isDebug){
        val obj = getAutoJumpLogInfos()
        Log.e(TAG + obj[0] + obj[1], msg.toString())
    }
}

fun Any?.loge(msg: Throwable?) {
    if(isDebug){
        val obj = getAutoJumpLogInfos()
        // Here the tag is plain TAG, and the location goes in the message so Log.e can also print
        // the throwable's stack trace.
        Log.e(TAG, obj[0] + obj[1], msg)
    }
}

fun Any?.loge(msg: Any?) {
    if(isDebug){
        val obj = getAutoJumpLogInfos()
        Log.e(TAG + obj[0] + obj[1], msg.toString())
    }
}

// caller's file, line and method name, taken from the stack
private fun getAutoJumpLogInfos(): Array<String> {
    val infos = arrayOf("", "", "")
    val elements = Thread.currentThread().stackTrace
    // Frame 4 is taken as the caller of the log function. With fewer than five frames, the
    // location parts stay empty strings.
    if (elements.size >= 5) {
        infos[0] = "(" + elements[4].fileName + ":" + elements[4].lineNumber + ")"
        infos[1] = elements[4].methodName + "()"
    }
    return infos
}

/**
 * Unlike the standard plus, this adds to the receiver itself and returns that same list.
 */
operator fun MutableList<Any>.plus(s:List<Any>): MutableList<Any> {
    addAll(s)
    return this
}

fun <E> ArrayList<E>.sub(fromIndex:Int,toIndex:Int): ArrayList<E> {
    // Copies the subList view, so later changes to either list don't affect the other. Bounds
    // follow subList: from is inclusive, to is exclusive, and an out-of-range index throws.
    return ArrayList(this.subList(fromIndex,toIndex))
}

fun <E> List<E>.randomItem(): E? {
    var nextElement: E?=null
    if(!this.isEmpty()){
       // Index runs 0..size-1, each item as likely as the others. An empty list returns null.
       var index = (Math.random()*this.size).toInt()
        if(index>(this.size-1))
            index=this.size-1
        nextElement = this.get(index)
    }
    return nextElement
}

fun <E>List<E>.copy():List<E>{
    // Makes a shallow copy: the elements themselves are shared.
    return ArrayList<E>(this)
}

operator fun Any.plus(s: String): String {
    return toString() + s
}

operator fun String.plus(s: String): String {
    return toString() + s
}

/**
 * Int has no member plus(String), so this applies and gives concatenation: 3 + "px" gives "3px".
 */
operator fun Int.plus(s: String): String {
    return toString() + s
}
