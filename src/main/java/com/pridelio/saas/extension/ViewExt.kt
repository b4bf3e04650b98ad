/*
 * One-line image loading for ImageView and View. Each function looks up the ImageService
 * registered with RegManager and passes the view and its arguments through unchanged. How each
 * image is fetched, shaped or blurred is therefore decided by that service, not here.
 */
package com.pridelio.saas.extension

import android.support.annotation.DimenRes
import android.support.annotation.Size
import android.view.View
import android.widget.ImageView

import com.pridelio.service.ImageService
import com.pridelio.service.RegManager

/**
 * Calls the same three-argument setImage as setImage(url, defaultDrawable), so the two behave
 * alike.
 */
fun ImageView.setUrl(url: String?, resId: Int) {
    RegManager.getService(ImageService::class.java).setImage(this, url, resId)
}

fun ImageView.setImage(url: String?) {
    RegManager.getService(ImageService::class.java).setImage(this, url)
}

/**
 * Goes to a separate service method instead of plain setImage.
 */
fun ImageView.setImageNoScale(url: String?) {
    RegManager.getService(ImageService::class.java).setImageNoScale(this, url)
}

fun ImageView.setImage(url: String?, defaultDrawable: Int) {
    RegManager.getService(ImageService::class.java).setImage(this, url, defaultDrawable)
}

/**
 * corner is a dimension resource id, not a pixel value.
 */
fun ImageView.setRoundImage(url: String?, defaultDrawable: Int, @DimenRes corner: Int) {
    RegManager.getService(ImageService::class.java).setRoundImage(this, url, defaultDrawable, corner)
}

fun ImageView.setImageBlur(url: String?) {
    RegManager.getService(ImageService::class.java).setImageBlur(this, url)
}

/**
 * Takes a resource id instead of a URL.
 */
fun ImageView.setImageBlur(resid: Int) {
    RegManager.getService(ImageService::class.java).setImageBlur(this, resid)
}

/**
 * The service interprets scaled and radius; they are not checked here.
 */
fun ImageView.setImageBlur(url: String?, scaled: Float, radius: Int) {
    RegManager.getService(ImageService::class.java).setImageBlur(this, url, scaled, radius)
}

fun ImageView.setCircleImage(url: String?, defaultDrawable: Int) {
    RegManager.getService(ImageService::class.java).setCircleImage(this, url, defaultDrawable)
}

/**
 * Overloads of setCircleImage: one with a URL and fallback drawable, one with a resource id, and
 * one with a URL only.
 */
fun ImageView.setCircleImage(resid: Int) {
    RegManager.getService(ImageService::class.java).setCircleImage(this, resid)
}

fun ImageView.setCircleImage(url: String?) {
    RegManager.getService(ImageService::class.java).setCircleImage(this, url)
}

/**
 * Width and height are passed to the service exactly as given.
 */
fun ImageView.setImageOverride(url: String?, width: Int, height: Int) {
    RegManager.getService(ImageService::class.java).setImageOverride(this, url, width, height)
}

/**
 * Works on any View. Alpha, scaled and radius are passed through to the service unchanged.
 */
fun View.setViewBlur(url: String?, @Size(min = 1, max = 255) alpha: Int, scaled: Float, radius: Int) {
    RegManager.getService(ImageService::class.java).setViewBlur(this, url, alpha, scaled, radius)
}
