/*
 * Drives the real app under Robolectric the way a device and a user would: start() launches the
 * manifest's launcher activity, then applies each step and calls settle() after it. settle()
 * drains the main looper one task at a time, launches the activities and services the app asked
 * for, destroys finished activities and restarts the one below, advances an opening drawer frame
 * by frame and waits while VpnService connects, repeating until one pass changes nothing; then it
 * prints the top screen and the toasts and snackbars that watch() collected. The activity stack
 * lives in activities, whose last entry is the top, and started services live in services.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.solnolia.freeshadowsocksvpn.bg.VpnService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Starts the app in its host as Android would (the App and the launcher activity from the
 * manifest) and prints what the screen shows. The system property "steps" can then act as a user
 * would, separated by ';': "tap TEXT" (a shown text or description), "swipe" (from the screen's
 * start edge: opens the drawer), "open URL" (an app link), and "allow" (the system's consent
 * dialog). After each step it also prints the toasts and snackbars shown. Run by name: see README.md.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class StartRun {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The activity stack in launch order; the last entry is the top that steps act on.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * One controller per service class, so a later start reaches the running instance.
     */
    private val services = mutableListOf<ServiceController<out Service>>()
    /**
     * A for-result request to another package, kept until the "allow" step answers it.
     */
    private var consent: ShadowActivity.IntentForResult? = null
    private var toasts = 0
    /**
     * Keeps first-seen order and drops repeats, so a snackbar seen after many looper tasks prints
     * once.
     */
    private val messages = linkedSetOf<String>()
    private val top get() = activities.last().get()

    @Test
    fun start() {
        // Providers first, as Android creates them before the app's components.
        Host.installContentProviders(app)
        Host.installNativeLibraries(app)
        // single() fails unless exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0).single().activityInfo
        launch(Intent(Intent.ACTION_MAIN).setClassName(app, launcher.name))
        settle()
        // Empty parts are dropped: "tap Connect; ;allow" gives the steps "tap Connect" and
        // "allow".
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $step")
            // Everything after the first space, spaces kept: "tap Terms of Use" gives "Terms of
            // Use"; a step without a space gets an empty argument.
            val argument = step.substringAfter(' ', "")
            when (step.substringBefore(' ')) {
                "tap" -> checkNotNull(find(screen(), argument)) { "nothing shown reads \"$argument\"" }.let { view ->
                    // A finger on a label that takes no clicks itself clicks the row that holds it.
                    generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
                }.performClick()
                "swipe" -> checkNotNull(drawer(screen())) { "no drawer on the screen" }.openDrawer(GravityCompat.START)
                "open" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(argument)).let {
                    // A link no activity handles makes !! throw; the explicit component is what
                    // launch reads the class from.
                    val info = app.packageManager.resolveActivity(it, 0)!!.activityInfo
                    it.setComponent(ComponentName(info.packageName, info.name))
                })
                "allow" -> shadowOf(top).receiveResult(checkNotNull(consent) { "nothing asks" }.intent,
                        Activity.RESULT_OK, null).also { consent = null }
                else -> error("unknown step: $step")
            }
            settle()
        }
        services.forEach { it.destroy() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        activities.lastOrNull()?.pause()?.stop()
        activities += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup()
    }

    /**
     * Does what Android would with what the app asked for (activities, services, the activity
     * stack), then prints the screen.
     */
    @Suppress("UNCHECKED_CAST")
    private fun settle() {
        do {
            // The main looper one task at a time, so that a snackbar is seen before its timeout.
            val looper = shadowOf(Looper.getMainLooper())
            watch()
            while (!looper.isIdle) {
                looper.runOneTask()
                watch()
            }
            // busy notes whether this pass did anything; the do-while repeats until a pass does
            // nothing.
            var busy = false
            // Reading takes the request off the queue; only one aimed at another package, such as
            // the system's consent screen, is kept.
            shadowOf(top).nextStartedActivityForResult?.takeIf { it.intent.component?.packageName != app.packageName }
                    ?.let { consent = it }
            while (true) {
                val intent = shadowOf(top).nextStartedActivity ?: break
                // Activities of other packages, a browser for instance, are taken off the queue
                // and never launched.
                if (intent.component?.packageName != app.packageName) continue
                launch(intent)
                busy = true
            }
            while (true) {
                val intent = shadowOf(app).nextStartedService ?: break
                val type = Class.forName(intent.component!!.className) as Class<Service>
                val service = services.find { it.get().javaClass == type }
                        ?: Robolectric.buildService(type, intent).create().also { services += it }
                service.get().onStartCommand(intent, 0, services.size)  // as Android does: no full idle
                busy = true
            }
            // filter makes a new list, so removing entries from activities inside the loop is
            // allowed.
            for (finished in activities.filter { it.get().isFinishing }) {
                // Checked before removal, since top always reads the current last entry.
                val wasTop = finished.get() == top
                activities.remove(finished)
                finished.pause().stop().destroy()
                if (wasTop) activities.last().restart().resume()
                busy = true
            }
            if (slide()) busy = true
            // Connecting waits on work outside the looper, so the pass sleeps 100 ms and counts as
            // busy until the state moves on.
            if (VpnService.state == VpnService.State.Connecting) {
                Thread.sleep(100)
                busy = true
            }
        } while (busy)
        // Printed only once the app is quiet; the collected messages are then forgotten, so each
        // step prints only its own.
        println("== ${top.javaClass.simpleName}")
        texts(screen()).forEach { println("  $it") }
        messages.forEach { println("  $it") }
        messages.clear()
        if (consent != null) println("  (the system asks for the user's consent: step \"allow\")")
    }

    /**
     * Notes a toast or a snackbar that is shown now.
     */
    private fun watch() {
        // Only the latest toast's text is read, so several toasts within one task print as one.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            messages += "(toast) ${ShadowToast.getTextOfLatestToast()}"
        }
        top.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.let { messages += "(snackbar) ${it.text}" }
    }

    /**
     * A showing dialog covers the activity, so its window is what taps and printed texts use.
     */
    private fun screen() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?: top.window.decorView

    /**
     * Blank texts are left out, and a non-text leaf prints its contentDescription in brackets, so
     * a button described as Connect prints [Connect].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOfNotNull(view.contentDescription?.let { "[$it]" })
    }

    /**
     * The device draws a frame every 16 ms, and a drawer slides a step at each frame; the host
     * draws none, so this lets 16 ms pass and takes the step. True while a drawer still moves.
     */
    private fun slide(): Boolean {
        val drawer = drawer(top.window.decorView) ?: return false
        val before = (0 until drawer.childCount).map { drawer.getChildAt(it).left }
        // Moves the clock one frame so the drawer's animation computes its next position in
        // computeScroll.
        ShadowSystemClock.advanceBy(Duration.ofMillis(16))
        drawer.computeScroll()
        // Unchanged left edges mean the drawer is at rest, which lets settle's loop end.
        return (0 until drawer.childCount).map { drawer.getChildAt(it).left } != before
    }

    private fun drawer(view: View): DrawerLayout? = view as? DrawerLayout
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { drawer(group.getChildAt(it)) } }

    /**
     * Exact match on text or description among shown views only, depth-first; the first match
     * wins.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        (view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
