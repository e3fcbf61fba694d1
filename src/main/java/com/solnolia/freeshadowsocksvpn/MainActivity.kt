/*
 * Shows the VPN switch and follows VpnService's state. For users who are not premium, each
 * connection is gated behind a rewarded ad and a countdown run by TimerService. The screen first
 * paints the state VpnService last stored, then keeps it current from local broadcasts: state
 * changes redraw the button, timer ticks update the countdown text, and a finished timer stops the
 * VPN. A tap stops a running or starting VPN. Otherwise premium users go straight to the system
 * consent through connect, while others must earn a reward first; onRewarded then asks for consent
 * and starts the timer.
 */
package com.solnolia.freeshadowsocksvpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.solnolia.freeshadowsocksvpn.bg.VpnService
import com.solnolia.freeshadowsocksvpn.databinding.LayoutMainBinding
import com.solnolia.freeshadowsocksvpn.utils.AdManager
import com.solnolia.freeshadowsocksvpn.utils.AppUtils
import com.solnolia.freeshadowsocksvpn.utils.Prefs
import com.solnolia.freeshadowsocksvpn.utils.RewardedAdCallback
import com.solnolia.freeshadowsocksvpn.utils.StartService
import com.solnolia.freeshadowsocksvpn.utils.TimerService

class MainActivity : AppCompatActivity(), RewardedAdCallback,
    NavigationView.OnNavigationItemSelectedListener {
    lateinit var binding: LayoutMainBinding
    private var adManager: AdManager? = null
    /**
     * Read from Prefs on every access, so it reflects the value stored at that moment.
     */
    private val isPremium get() = Prefs(this).premium == 1
    /**
     * The countdown is the first child of timerLay; the cast throws if that child is not a
     * TextView.
     */
    private val timerText get() = binding.timerLay.getChildAt(0) as TextView

    // true means the VPN was not started: the user refused the consent.
    private val connect = registerForActivityResult(StartService()) {
        if (it) snackbar(getString(R.string.vpn_permission_denied))
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // EXTRA_STATE carries the enum name written by VpnService.changeState, so valueOf
                // maps it back; a missing extra throws at the !!.
                VpnService.ACTION_STATE -> changeState(
                    VpnService.State.valueOf(intent.getStringExtra(VpnService.EXTRA_STATE)!!),
                    intent.getStringExtra(VpnService.EXTRA_ERROR))
                TimerService.ACTION_TICK -> timerText.text =
                    AppUtils.timeLeaveFormat(intent.getLongExtra(TimerService.EXTRA_TIME_LEFT, 0))
                // Stopping this way also clears persistAcrossReboot, so the VPN stays off after a
                // reboot once the time is used up.
                TimerService.ACTION_FINISH -> Core.stopService()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.setNavigationItemSelectedListener(this)
        binding.fab.setOnClickListener { toggle() }
        if (isPremium) {
            binding.adView.visibility = View.GONE
            binding.timerLay.visibility = View.GONE
        } else {
            adManager = AdManager(this, this).also { it.loadBannerAd(binding.adView) }
        }
        // Paints the last stored state before listening, so a screen opened while connected shows
        // it at once. A stored error is shown again each time the activity is created.
        changeState(VpnService.state, VpnService.error)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction(VpnService.ACTION_STATE)
            addAction(TimerService.ACTION_TICK)
            addAction(TimerService.ACTION_FINISH)
        })
    }

    private fun toggle() {
        if (VpnService.state == VpnService.State.Connecting || VpnService.state == VpnService.State.Connected) {
            Core.stopService()
            // The timer is only started from onRewarded, which only the ad flow of non-premium
            // users reaches, so only they send ACTION_PAUSE.
            if (!isPremium) startService(Intent(this, TimerService::class.java).setAction(TimerService.ACTION_PAUSE))
        } else if (isPremium) {
            connect.launch(null)
        } else {
            // adManager is created in onCreate whenever isPremium was false there; the connection
            // itself waits for onRewarded.
            adManager!!.loadAndShowAd()
        }
    }

    override fun onRewarded() {
        connect.launch(null)
        // No action resumes the saved time or starts anew; the reward then adds its time.
        startService(Intent(this, TimerService::class.java))
        startService(Intent(this, TimerService::class.java).setAction(TimerService.ACTION_EARN_TIME))
    }

    private fun changeState(state: VpnService.State, error: String?) {
        val connected = state == VpnService.State.Connected
        binding.fab.setImageResource(if (connected) R.drawable.ic_service_active else R.drawable.ic_service_idle)
        binding.fab.contentDescription = getString(if (connected) R.string.stop else R.string.connect)
        // The spinner shows only while Connecting. Only Connected shows the active icon and the
        // stop label; Connecting, Stopping and Stopped show the idle icon with connect.
        binding.fabProgress.visibility = if (state == VpnService.State.Connecting) View.VISIBLE else View.GONE
        if (error != null) snackbar(error)
    }

    private fun snackbar(text: CharSequence) = Snackbar.make(binding.snackbar, text, Snackbar.LENGTH_LONG).show()

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Only the about item opens a screen, placed on the back stack so Back returns here. Every
        // item closes the drawer, and returning true marks it selected.
        if (item.itemId == R.id.about) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, AboutFragment())
                .addToBackStack(null).commit()
        }
        binding.drawer.closeDrawers()
        return true
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so a destroyed activity gets no more broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
