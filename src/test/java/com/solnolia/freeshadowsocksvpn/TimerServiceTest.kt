/*
 * Robolectric tests that drive TimerService only through start commands and local broadcasts, then
 * check its countdown, its saved time and whether it stopped itself. Each test gets one fresh
 * service from the controller field. send delivers a command and runs idleMain, and received must
 * be registered before the commands whose broadcasts it should catch. Time moves only when
 * ShadowLooper.idleMainLooper advances the main looper's clock and runs the work due in that span.
 */
package com.solnolia.freeshadowsocksvpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnolia.freeshadowsocksvpn.utils.TimerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimerServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val saved get() = app.getSharedPreferences(TimerService.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * 3 × 3,600,000 ms, the cap for added and earned time.
     */
    private val threeHours = 10_800_000L
    private val controller = Robolectric.buildService(TimerService::class.java).create()
    private val timer get() = controller.get()

    private fun send(action: String?, time: Long? = null) {
        val intent = Intent(action)
        if (time != null) intent.putExtra(TimerService.EXTRA_TIME_LEFT, time)
        // Every command uses no flags and start id 1, and only start carries a time extra.
        controller.withIntent(intent).startCommand(0, 1)
        idleMain()
    }

    private fun received(vararg actions: String = arrayOf(TimerService.ACTION_TICK, TimerService.ACTION_FINISH)): MutableList<Intent> {
        val intents = mutableListOf<Intent>()
        // The list fills only while the main looper runs, and only with broadcasts sent after this
        // registration.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { intents += intent }
        }, IntentFilter().apply { actions.forEach { addAction(it) } })
        return intents
    }

    /** How many receivers answer a tick with a timer text update. */
    private fun updatesPerTick(): Int {
        val updates = received(TimerService.ACTION_UPDATE_TIMER_TXT)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(TimerService.ACTION_TICK))
        idleMain()
        return updates.size
    }

    @Test
    fun startTicksEverySecondAndIgnoresStartWhileRunning() {
        val intents = received()
        send(TimerService.ACTION_START, 60_000)
        // A second start while running is ignored, so three seconds from 60,000 leaves 56,000 to
        // 58,000, nowhere near 10,000.
        send(TimerService.ACTION_START, 10_000)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(timer.timeLeft in 56_000..58_000)
        assertTrue(intents.all { it.action == TimerService.ACTION_TICK })
        assertEquals(timer.timeLeft, intents.last().getLongExtra(TimerService.EXTRA_TIME_LEFT, 0))
    }

    @Test
    fun pauseSavesTimeLeftAndNoActionResumesIt() {
        send(TimerService.ACTION_START, 60_000)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // Five seconds into 60,000, pause must store 54,000 to 56,000 and stop the service by its
        // own call.
        send(TimerService.ACTION_PAUSE)
        val left = saved.getLong(TimerService.KEY_TIME_LEFT, 0)
        assertTrue(left in 54_000..56_000)
        assertTrue(shadowOf(timer).isStoppedBySelf)

        // While paused, add-time leaves the saved value alone, and a null action resumes from
        // exactly that value.
        send(TimerService.ACTION_ADD_TIME)
        assertEquals(left, timer.timeLeft)
        send(null)
        assertEquals(left, timer.timeLeft)
    }

    @Test
    fun noActionStartsAnewWhenNothingIsLeft() {
        saved.edit().putLong(TimerService.KEY_TIME_LEFT, 0).commit()
        send(null)
        assertEquals(TimerService.INITIAL_COUNTDOWN_TIME, timer.timeLeft)
    }

    @Test
    fun addAndEarnAreCappedAtThreeHours() {
        send(TimerService.ACTION_START, 60_000)
        // From 60,000, add gives 360,000 (plus 300,000) and earn then gives 2,160,000 (plus
        // 1,800,000).
        send(TimerService.ACTION_ADD_TIME)
        assertEquals(360_000L, timer.timeLeft)
        send(TimerService.ACTION_EARN_TIME)
        assertEquals(2_160_000L, timer.timeLeft)

        // The service is paused first, since start is ignored while running; from 1,000 below the
        // cap, both add and earn clamp at it.
        send(TimerService.ACTION_PAUSE)
        send(TimerService.ACTION_START, threeHours - 1_000)
        send(TimerService.ACTION_ADD_TIME)
        assertEquals(threeHours, timer.timeLeft)
        send(TimerService.ACTION_EARN_TIME)
        assertEquals(threeHours, timer.timeLeft)
    }

    @Test
    fun finishBroadcastsOnceAndStopsEvenAfterAnEarlierServiceWasDestroyed() {
        Robolectric.buildService(TimerService::class.java).create().destroy()
        val intents = received()
        send(TimerService.ACTION_START, 2_000)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Only FINISH actions are compared, so ticks don't matter: a 2,000 countdown run for three
        // seconds must finish once, even after an earlier service was destroyed.
        assertEquals(listOf(TimerService.ACTION_FINISH), intents.map { it.action }.filter { it == TimerService.ACTION_FINISH })
        assertTrue(shadowOf(timer).isStoppedBySelf)
    }

    @Test
    fun destroyedServicesLeaveNoReceiverBehind() {
        val before = updatesPerTick()
        // Two create and destroy cycles must leave the updates per tick unchanged, so no destroyed
        // service keeps a receiver.
        repeat(2) { Robolectric.buildService(TimerService::class.java).create().destroy() }
        assertEquals(before, updatesPerTick())
    }
}
