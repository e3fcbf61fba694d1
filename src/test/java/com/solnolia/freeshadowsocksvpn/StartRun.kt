package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Starts the app in its host as Android would (the App and the launcher activity from the
 * manifest) and prints the texts the screen shows. Run by name: see README.md.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class StartRun {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Host.installContentProviders(app)
        Host.installNativeLibraries(app)
        val launcher = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name) as Class<Activity>)
                .setup().get()
        shadowOf(activity.mainLooper).idle()
        println("== ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
