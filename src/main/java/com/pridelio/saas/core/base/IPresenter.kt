/*
 * Declares a presenter that is also a component and takes lifecycle calls from onCreate to
 * onDestroy, with hooks to register RxJava disposables, attach components and queue runnables.
 */
package com.pridelio.saas.core.base

import android.os.Bundle

import com.pridelio.saas.base.IComponent

import io.reactivex.disposables.Disposable

interface IPresenter : IComponent {
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun addSubscription(disposable: Disposable)

    fun attachComponent(component: IComponent)

    fun addDelayed(runnable: Runnable)
    fun addDelayed(runnable: Runnable, time: Long)
}
