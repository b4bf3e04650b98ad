/*
 * Declares what a screen offers to code driving it: prompts, three toast kinds, success and
 * failure feedback, finishing, login state and two contexts.
 */
package com.pridelio.saas.base

import android.content.Context

interface BaseView {
    fun refreshUser()
    fun showErrorPrompt(info: String)
    fun showPrompt(info: String)
    fun finish()
    fun isFinishing(): Boolean
    fun showErrorToast(message: CharSequence)
    fun showWarningToast(message: CharSequence)
    fun showRightToast(message: CharSequence)
    fun showSuccess()
    fun showFail()
    fun getContext() : Context
    fun isLogin() :Boolean
    fun getAppContext(): Context
}
