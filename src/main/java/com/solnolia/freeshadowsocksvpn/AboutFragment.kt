/*
 * Shows an about screen with a version label and a button that asks Google Play for an update.
 * Pressing the button fetches update info asynchronously. If an immediate update is available, the
 * Play update flow starts with REQUEST_CODE_UPDATE; otherwise a toast says the app is current. The
 * flow's outcome comes back through onActivityResult, which matches the same request code to show
 * a success or error toast. appUpdateManager is assigned in onViewCreated before the click
 * listener is set, so a click always finds it ready.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat

import com.solnolia.freeshadowsocksvpn.widget.ListHolderListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AboutFragment : ToolbarFragment() {
    var back: ImageView? = null
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * This value links the launched update flow to the branch in onActivityResult, so both places
     * must use it.
     */
    private val REQUEST_CODE_UPDATE = 100

    var tvVersion: TextView? = null
    lateinit var checkForUpdate: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ListHolderListener adjusts the layout whenever window insets are applied to the root
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(view, ListHolderListener)
        toolbar.title = getString(R.string.about_title, "1.6")

        // Initialize Play Core App Update Manager
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())

        checkForUpdate = view.findViewById(R.id.checkForUpdate)
        tvVersion = view.findViewById(R.id.tvVersion)

        // The toolbar title and this label use the same literal version text, so they have to be
        // changed together.
        tvVersion!!.text = "1.6"

        checkForUpdate.setOnClickListener {
            checkForAppUpdate()
        }
    }



    private fun checkForAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // The listener runs later, once Play answers, and only on success; a failed lookup shows
        // nothing. The fragment may have been detached by then, so the isAdded check returns
        // before requireContext or requireActivity could throw.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            if (!isAdded) return@addOnSuccessListener

            // Both checks must pass. For example, an update that allows only flexible installs
            // falls to the else branch and shows the latest-version toast.
            if (appUpdateInfo.updateAvailability() ==
                UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // Any exception from starting the flow is printed and swallowed, so the user
                    // gets no toast in that case.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        requireActivity(),
                        REQUEST_CODE_UPDATE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                Toast.makeText(
                    requireContext(),
                    "You already have the latest version",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Handle result from Play Store update screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REQUEST_CODE_UPDATE gets a toast; any other code goes straight to super.
        when (requestCode) {
            REQUEST_CODE_UPDATE -> {
                // Any result other than RESULT_OK shows the error toast, including the user
                // cancelling the update screen.
                if (resultCode != Activity.RESULT_OK)
                    Toast.makeText(requireContext(), "Error , Please try later", Toast.LENGTH_SHORT)
                        .show()
                else
                    Toast.makeText(
                        requireContext(),
                        "App updated Successfully",
                        Toast.LENGTH_SHORT
                    )
                        .show()
            }
        }
        // super runs after the when block, so default handling still happens for every request
        // code.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
