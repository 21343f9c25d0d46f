/*
 * Helpers around a selection ActionMode driven by a MenuCallbackSpec. startSelectionMode starts it
 * with tag 0, inflates its custom view and wires the add and pick buttons. updateSelectionCount
 * and setLoadingState then change that view in place, and postUpdate and postReset hand later
 * changes to the AppComponent handler. The tag acts as shared state: 0 is the normal view, 1 is
 * loading. The rest are small string, calendar, hashing, ViewModel and resource-closing helpers.
 */
@file:JvmName("ActionModeUtilsKt")

package app.actionmode

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as cOM5
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

import app.core2.AppComponent
import hu.selronia.quatedex.R
import app.core2.SharedHolder
import app.core2.TaskRunnable

import app.ads.ClickRouter
import app.ads.MenuCallbackSpec
import app.ads.UpdateTask


import selection.SelectedItems
import ui.badge.ExecutorCloser

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutorService

import kotlin.jvm.internal.Intrinsics

/**
 * Counts from the end, so i = 1 gives the last element. i = 0 asks for index size and throws.
 */
fun <T> ArrayList<T>.getFromEnd(i: Int): T {
    return this[size - i]
}

/**
 * The int goes after the string, so (5, "id") gives "id5".
 */
fun concatIntAndString(i: Int, s: String): String {
    return StringBuilder(s).append(i).toString()
}

fun appendNumber(i: Int, s: String): String = concatIntAndString(i, s)

fun MenuCallbackSpec.isCustomViewShown(): Boolean {
    // Returns false only when the tag is exactly 0, the value startSelectionMode sets. A null tag
    // or the loading value 1 gives true. A tag that isn't an Int fails the cast.
    return actionMode != null && (actionMode.tag == null || actionMode.tag as Int != 0)
}

fun MenuCallbackSpec.updateSelectionCount() {
    // Returns silently until the action mode, selection and adapter all exist.
    if (actionMode == null || selection == null || adapter == null) return
    val count = (selection.items as SelectedItems).size()
    val total = adapter.itemCount
    // With 3 of 10 selected this shows "3/10", keeps add enabled because 3 < 10, and enables pick
    // because 3 > 0.
    actionMode.customView.findViewById<MaterialTextView>(R.id.tv_count).text = "$count/$total"
    actionMode.customView.findViewById<View>(R.id.btn_add).isEnabled = count < total
    actionMode.customView.findViewById<View>(R.id.btn_pick).isEnabled = count > 0
}

fun MenuCallbackSpec.setLoadingState() {
    if (actionMode == null) return
    actionMode.tag = 1 // Set loading state flag

    // Show the progress views and hide the buttons and menu items
    val progressLinear = actionMode.customView.findViewById<LinearProgressIndicator>(R.id.progress_linear)
    progressLinear.progress = 0
    progressLinear.visibility = View.VISIBLE
    actionMode.customView.findViewById<ImageView>(R.id.loading_text).visibility = View.VISIBLE
    actionMode.customView.findViewById<View>(R.id.btn_add).visibility = View.GONE
    actionMode.customView.findViewById<View>(R.id.btn_pick).visibility = View.GONE
    actionMode.customView.findViewById<View>(R.id.btn_cancel).visibility = View.GONE
    // Hides every menu item, so no action can run while loading.
    for (i in 0..<actionMode.menu.size()) {
        actionMode.menu.getItem(i).isVisible = false
    }
}

fun StringBuilder.appendAll(s1: String, s2: String, s3: String, s4: String) {
    append(s1)
    append(s2)
    append(s3)
    append(s4)
}

/**
 * The product wraps on overflow before the rotate.
 */
fun hashMix(x: Long, multiplier: Long, rotate: Int, oddConstant: Long): Long =
    java.lang.Long.rotateLeft(x * multiplier, rotate) * oddConstant

fun setCalendarFields(calendar: Calendar, field: Int, value: Int, minimumField: Int, targetField: Int) {
    calendar.set(field, value)
    // The minimum is read after the first set, so it reflects the new value. For example, MONTH =
    // 1 with DAY_OF_MONTH as both later fields moves the date to day 1.
    calendar.set(targetField, calendar.getActualMinimum(minimumField))
}

fun prependString(builder: StringBuilder, s: String): String {
    // Puts s first and leaves builder unchanged, so ("a" + builder "bc") gives "abc".
    return StringBuilder(s).append(builder).toString()
}

fun createViewModelProvider(
    checked: CreationExtras?, paramName: String, store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras
): ViewModelProvider {
    // checked is only null-checked, with paramName in the error. It takes no part in the provider.
    Intrinsics.checkNotNullParameter(checked, paramName)
    return ViewModelProvider(store, factory, extras)
}

fun defaultCreationExtras(
    fragment: Fragment, store: ViewModelStore?, storeName: String, factory: ViewModelProvider.Factory?, factoryName: String
): CreationExtras {
    // The extras are read before either null check runs.
    val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
    Intrinsics.checkNotNullParameter(store, storeName)
    Intrinsics.checkNotNullParameter(factory, factoryName)
    return defaultViewModelCreationExtras
}

fun concatStrings(start: String, mid: String, end: String): StringBuilder {
    return StringBuilder(start).append(mid).append(end)
}

fun builderOf(start: String, mid: String, end: String): StringBuilder = concatStrings(start, mid, end)

/**
 * Mutates the caller's builder and returns its whole contents: "a" with 7 and "b" gives "a7b".
 */
fun appendIntAndString(value: Int, suffix: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)

    return builder.toString()
}

fun startSelectionMode(spec: MenuCallbackSpec, activity: cOM5) {
    // Throws if the activity returns no action mode.
    val actionMode = activity.startActionMode(spec, ActionMode.TYPE_PRIMARY)!!
    actionMode.tag = 0
    actionMode.customView =
        LayoutInflater.from(activity).inflate(R.layout.menu_normal_online_crop, null)
    // Index 0 routes add clicks and index 1 routes pick clicks through ClickRouter.
    spec.actionMode.customView.findViewById<View>(R.id.btn_add)
        .setOnClickListener(ClickRouter(spec, 0))
    spec.actionMode.customView.findViewById<View>(R.id.btn_pick)
        .setOnClickListener(ClickRouter(spec, 1))
    spec.listener?.setFlag("REFRESH_TITLE", true)
}

// The purchase state: its callers take it in place of a purchase or a rewarded ad (more alarms, contacts, touch
// patterns) and ask the watch's connection apart, and their refusals are the purchase notices.
fun isReady(): Boolean = (SharedHolder.getFirst() as AppComponent).isPremium()

fun postUpdate(spec: MenuCallbackSpec, pick: Int, max: Int, text: String) {
    // Without an action mode or custom view, nothing is posted.
    if (spec.actionMode == null || spec.actionMode.customView == null) return
    (SharedHolder.getFirst() as AppComponent).handler.post(UpdateTask(spec, max, pick, text))
}

fun postReset(spec: MenuCallbackSpec) {
    if (spec.actionMode == null || spec.actionMode.customView == null) return
    // The tag is cleared at once on the calling thread, before the posted task runs.
    spec.actionMode.tag = 0
    (SharedHolder.getFirst() as AppComponent).handler.post(TaskRunnable(spec, 8))
}

fun closeResource(res: AutoCloseable?) {
    // A null argument matches no branch and throws IllegalArgumentException.
    when (res) {
        is AutoCloseable -> res.close()
        is ExecutorService -> ExecutorCloser.closeExecutor(res)
        is TypedArray -> res.recycle()
        is MediaMetadataRetriever -> res.release()
        is MediaDrm -> res.release()
        is DrmManagerClient -> res.release()
        is ContentProviderClient -> res.release()
        else -> throw IllegalArgumentException()
    }
}

fun concatFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): String =
    first + second + third + fourth + fifth

/**
 * 5 with origin 2, scale 3 and offset 1 gives (5 − 2) × 3 + 1 = 10.
 */
fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
    (value - origin) * scale + offset
