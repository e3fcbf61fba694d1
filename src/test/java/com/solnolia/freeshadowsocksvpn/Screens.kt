/*
 * Helpers shared by the tests: idleMain runs the main looper's pending work, shownTexts gathers
 * TextView texts depth-first in child order, and snackbarShows steps the looper until a snackbar's
 * text appears.
 */
package com.solnolia.freeshadowsocksvpn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The texts of the TextViews below the view; only the shown ones unless all is set.
 */
fun shownTexts(view: View, all: Boolean = false): List<String> = when {
    // isShown is false if the view or any ancestor is hidden, so a hidden subtree is skipped
    // whole.
    !all && !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it), all) }
    else -> emptyList()
}

/**
 * Runs the main looper one task at a time until the main screen holds a snackbar with the text.
 * (A full idle also runs the snackbar's timeout.)
 */
fun snackbarShows(main: MainActivity, text: String): Boolean {
    // At most 20 tasks; the check comes before each one, so a snackbar already up is found without
    // running anything.
    repeat(20) {
        if (text in shownTexts(main.binding.snackbar, all = true)) return true
        shadowOf(Looper.getMainLooper()).runOneTask()
    }
    return false
}
