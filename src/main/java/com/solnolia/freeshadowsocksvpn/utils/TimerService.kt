/*
 * Runs a one-second countdown whose remaining milliseconds live in timeLeft and are saved to the
 * "timer_prefs" preferences, so a later start can continue from them. onStartCommand dispatches on
 * the intent action to start, pause, resume or extend the timer, and isTimerRunning keeps the
 * start and resume paths from launching a second timer over a live one. Each tick sends a local
 * ACTION_TICK broadcast, which the service's own TimerReceiver resends as ACTION_UPDATE_TIMER_TXT
 * with the same value. Bound clients reach the instance through TimerBinder.
 */
package com.solnolia.freeshadowsocksvpn.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnolia.freeshadowsocksvpn.MainActivity
import com.solnolia.freeshadowsocksvpn.R

class TimerService : Service() {
    private val TAG = TimerService::class.qualifiedName
    private val MAX_COUNTDOWN_TIME = 10800000L // 3hours in milliseconds
    private val ADDITIONAL_TIME = 300000 // 5 minutes in milliseconds
    /**
     * Thirty minutes in milliseconds, added by earnedTime; ADDITIONAL_TIME above is added by
     * addTime and when a countdown finishes.
     */
    private val EARNED_TIME = 1800000
    /**
     * startTimer overwrites this without cancelling the old timer, so addTime and earnedTime
     * cancel first, and onStartCommand relies on the isTimerRunning guard.
     */
    internal var countDownTimer: CountDownTimer? = null
    private var isStopped = false
    /**
     * Set after each start in onStartCommand and cleared only by ACTION_PAUSE.
     */
    private var isTimerRunning = false

    private val CHANNEL_ID = "timer_channel_01"
    private val CHANNEL_NAME = "Timer Channel"
    private val NOTIFICATION_ID = 1
    private val NOTIFICATION_ID_TIME_ALMOST_UP = 2
    /**
     * Becomes true the first time a tick reports two minutes or less; nothing in this class sets
     * it back to false.
     */
    internal var notificationSent = false


    /**
     * Remaining milliseconds, starting at 30 seconds, updated on every tick and written under
     * KEY_TIME_LEFT by pauseTimer and onDestroy.
     */
    var timeLeft = INITIAL_COUNTDOWN_TIME
    private val timerReceiver = TimerReceiver()

    override fun onCreate() {
        super.onCreate()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_TICK)
        intentFilter.addAction(ACTION_UPDATE_TIMER_TXT)
        // Registering before any start command lets the service hear its own ACTION_TICK
        // broadcasts; onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(timerReceiver, intentFilter)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return TimerBinder()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        when (action) {
            ACTION_START -> {
                // A missing EXTRA_TIME_LEFT falls back to 30 seconds, and the extra is ignored
                // while a timer is already running.
                val timerToStart = intent!!.getLongExtra(EXTRA_TIME_LEFT, INITIAL_COUNTDOWN_TIME)
                if (!isTimerRunning) {
                    // Start or resume the timer
                    startTimer(timerToStart)
                    isTimerRunning = true
                }
            }

            ACTION_PAUSE -> {
                pauseTimer()
                countDownTimer?.cancel()
                countDownTimer = null
                isTimerRunning = false
            }

            ACTION_RESUME -> {
                if (!isTimerRunning) {
                    resumeTimer()
                    isTimerRunning = true
                }
            }

            ACTION_ADD_TIME -> {
                // Extensions apply only to a live timer; while paused these intents are dropped.
                if (isTimerRunning) {
                    addTime()
                }
            }
            ACTION_EARN_TIME -> {
                if (isTimerRunning) {
                    earnedTime()
                }
            }
            else -> {
                // No known action, resume the saved timer or start a new one
                val prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                // Example: a saved 90000 resumes a 90-second countdown; a saved 0 or negative
                // value starts a fresh 30000 ms one, and with nothing saved the default 30000 also
                // resumes as 30 seconds.
                timeLeft = prefs.getLong(KEY_TIME_LEFT, INITIAL_COUNTDOWN_TIME)
                if (timeLeft > 0) {
                    if (!isTimerRunning) {
                        resumeTimer()
                        isTimerRunning = true
                    }
                } else {
                    if (!isTimerRunning) {
                        startTimer(INITIAL_COUNTDOWN_TIME)
                        isTimerRunning = true
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Counts down from time to zero with a tick every second.
     */
    fun startTimer(time: Long) {
        countDownTimer = object : CountDownTimer(time, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft = millisUntilFinished

                sendIntent(ACTION_TICK, timeLeft)
                if (!notificationSent && timeLeft <= 2 * 60 * 1000) {
                    notificationSent = true
                }
            }

            override fun onFinish() {
                // addTime adds five minutes to the last ticked value and starts a new timer, which
                // the cancel below stops again, so the net effect is timeLeft raised by five
                // minutes, ready for onDestroy to save.
                addTime()

                sendIntent(ACTION_FINISH)
                // After the timer is finished, stop the service.
                stopSelf()
                countDownTimer?.cancel()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Counts down from the current timeLeft; unlike startTimer(Long) it does not watch the
     * two-minute mark, and on finish it also stores 15000 under "long" in the "myTime"
     * preferences.
     */
    fun startTimer() {
        Log.d(TAG, "Starting timer")
        countDownTimer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft = millisUntilFinished
                sendIntent(ACTION_TICK, timeLeft)
            }

            override fun onFinish() {
                getSharedPreferences("myTime", MODE_PRIVATE).edit().putLong("long", 15 * 1000L).apply()
                addTime()

                sendIntent(ACTION_FINISH)
                // After the timer is finished, stop the service.
                stopSelf()
                countDownTimer?.cancel()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Saves timeLeft after stopping so a later ACTION_RESUME or plain start continues from it;
     * when the service is then destroyed, onDestroy writes the same value again.
     */
    private fun pauseTimer() {
        Log.d(TAG, "Pausing timer")
        countDownTimer?.cancel()
        stopSelf()
        countDownTimer = null
        val prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putLong(KEY_TIME_LEFT, timeLeft)
        editor.apply()
    }

    private fun resumeTimer() {
        Log.d(TAG, "Resuming timer")
        val prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        // Ignores the in-memory timeLeft and restarts from the saved value, defaulting to 30000
        // ms.
        timeLeft = prefs.getLong(KEY_TIME_LEFT, INITIAL_COUNTDOWN_TIME)
        startTimer(timeLeft)
    }
    /**
     * Cancels the current timer and restarts it with thirty more minutes, capped at three hours:
     * 10,000,000 ms left becomes 11,800,000 and is clipped to 10,800,000.
     */
    fun earnedTime() {
        Log.d(TAG, "Adding earned time")
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        timeLeft += EARNED_TIME

        if (timeLeft > MAX_COUNTDOWN_TIME) {
            timeLeft = MAX_COUNTDOWN_TIME
        }
        startTimer(timeLeft)
    }


    /**
     * Works like earnedTime with five minutes: 60,000 ms left restarts at 360,000 ms. With no
     * timer it still starts one from timeLeft.
     */
    fun addTime() {
        Log.d(TAG, "Adding time")
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        timeLeft += ADDITIONAL_TIME

        if (timeLeft > MAX_COUNTDOWN_TIME) {
            timeLeft = MAX_COUNTDOWN_TIME
        }
        startTimer(timeLeft)
    }

    /**
     * Called by TimerReceiver for each ACTION_TICK, resending the value under a second action.
     */
    private fun updateTimerTxt(time: Long) {
        val intent = Intent(ACTION_UPDATE_TIMER_TXT)
        intent.putExtra(EXTRA_TIME_LEFT, time)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun sendIntent(action: String, time: Long = 0L) {
        val intent = Intent(action)

        // A zero time adds no extra, so ACTION_FINISH goes out without EXTRA_TIME_LEFT and readers
        // get their own default.
        if (time > 0L) {
            intent.putExtra(EXTRA_TIME_LEFT, time)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Posts a high-priority alert under NOTIFICATION_ID, first creating the channel on Android 8.0
     * and later, where channels are required.
     */
    private fun sendNotification(message: String) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle("2 minutes left!")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
        // The content intent that opens MainActivity is attached only if building the delete
        // intent throws.
        try {
            notificationBuilder.setDeleteIntent(createOnDismissedIntent(this, NOTIFICATION_ID_TIME_ALMOST_UP))
        } catch (e: Exception) {
            notificationBuilder.setContentIntent(pendingIntent)
        }

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }
    /**
     * Builds an immutable PendingIntent that sends ACTION_NOTIFICATION_DISMISS, with the given id
     * as an extra, to this service when the notification is swiped away.
     */
    private fun createOnDismissedIntent(context: Context, notificationId: Int): PendingIntent {
        val intent = Intent(context, TimerService::class.java)
        intent.setAction(ACTION_NOTIFICATION_DISMISS)
        intent.putExtra("notification_id", notificationId)
        return PendingIntent.getService(context, 0, intent,  PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Lets bound clients call into this instance directly, for example to read timeLeft or call
     * addTime.
     */
    inner class TimerBinder : Binder() {
        fun getService(): TimerService {
            return this@TimerService
        }
    }

    inner class TimerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_TICK -> {
                    // A tick without the extra is forwarded as 0.
                    val updatedTime = intent.getLongExtra(EXTRA_TIME_LEFT, 0)
                    updateTimerTxt(updatedTime)
                }
                ACTION_NOTIFICATION_DISMISS -> {
                    (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                        NOTIFICATION_ID
                    )
                }
                ACTION_FINISH -> {
                    sendIntent(ACTION_FINISH)
                }
            }
        }
    }

    /**
     * Saves timeLeft so the next ACTION_RESUME, or a start command without a known action, picks
     * up where this instance stopped.
     */
    override fun onDestroy() {
        super.onDestroy()

        val prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putLong(KEY_TIME_LEFT, timeLeft)
        editor.apply()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(timerReceiver)
    }

    companion object {
        /**
         * Thirty seconds in milliseconds: the starting time and the fallback whenever no saved
         * value exists.
         */
        const val INITIAL_COUNTDOWN_TIME = 30000L
        const val SHARED_PREFS_NAME = "timer_prefs"
        const val KEY_TIME_LEFT = "time_left"
        const val KEY_IS_TIMER_RUNNING = "is_timer_running"
        const val ACTION_START = "ACTION_START"
        const val ACTION_PAUSE = "ACTION_PAUSE"
        const val ACTION_RESUME = "ACTION_RESUME"
        const val ACTION_ADD_TIME = "ACTION_ADD_TIME"
        const val ACTION_EARN_TIME = "ACTION_EARN_TIME"
        const val ACTION_TICK = "ACTION_TICK"
        const val ACTION_FINISH = "ACTION_FINISH"
        const val EXTRA_TIME_LEFT = "EXTRA_TIME_LEFT"
        const val ACTION_UPDATE_TIMER_TXT = "ACTION_UPDATE_TIMER_TXT"
        const val ACTION_NOTIFICATION_DISMISS = "com.astrovpn.freevpn.action.NOTIFICATION_DISMISS"
    }
}
