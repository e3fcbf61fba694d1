/*
 * Handles an incoming intent whose data URI text holds profile URLs. The text is parsed into
 * Profile objects, and if any are found, a yes/no dialog lists them. Otherwise the activity shows
 * an invalid-input toast and finishes. Choosing yes creates each profile through ProfileManager. A
 * button click or a dismissal finishes the activity. ProfilesArg carries the list to the dialog by
 * writing a count followed by each profile to a Parcel, and reads them back in the same order.
 */
package com.solnolia.freeshadowsocksvpn

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solnolia.freeshadowsocksvpn.database.Profile
import com.solnolia.freeshadowsocksvpn.database.ProfileManager
import com.solnolia.freeshadowsocksvpn.plugin.Empty
import com.solnolia.freeshadowsocksvpn.plugin.fragment.AlertDialogFragment
import com.solnolia.freeshadowsocksvpn.plugin.fragment.showAllowingStateLoss

class UrlImportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Process the intent.
        val fragment = handleShareIntent()
        if (fragment == null) {
            Toast.makeText(this, R.string.profile_invalid_input, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            fragment.showAllowingStateLoss(supportFragmentManager)
        }
    }

    private fun handleShareIntent(): ImportProfilesDialogFragment? {
        // An intent with no data URI yields null, which onCreate treats as invalid input.
        val sharedStr: String = intent.data?.toString()
            ?: return null
        // Core.currentProfile?.main is passed as the second argument, so it is null when there is
        // no current profile.
        val profiles = Profile.findAllUrls(sharedStr, Core.currentProfile?.main).toList()
        if (profiles.isNotEmpty()) {
            val fragment = ImportProfilesDialogFragment()
            fragment.arg(ProfilesArg(profiles))
            fragment.key()
            return fragment
        }
        return null
    }

    data class ProfilesArg(val profiles: List<Profile>) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count is written first so that createFromParcel knows how many records to read.
            // For example, two profiles produce the int 2 followed by two profile records.
            parcel.writeInt(profiles.size)
            for (profile in profiles) {
                profile.writeToParcel(parcel, flags)
            }
        }

        /**
         * The companion is named CREATOR so that Android's Parcelable machinery can find it on the
         * class.
         */
        companion object CREATOR : Parcelable.Creator<ProfilesArg> {
            override fun createFromParcel(parcel: Parcel): ProfilesArg {
                val size = parcel.readInt()
                // The reads must mirror writeToParcel exactly, with the count first and then the
                // profiles in the same order.
                val profiles = MutableList(size) {
                    Profile.CREATOR.createFromParcel(parcel)
                }
                return ProfilesArg(profiles)
            }

            override fun newArray(size: Int): Array<ProfilesArg?> {
                return arrayOfNulls(size)
            }

        }
    }

    class ImportProfilesDialogFragment : AlertDialogFragment<ProfilesArg, Empty>() {
        override fun AlertDialog.Builder.prepare(listener: DialogInterface.OnClickListener) {
            setTitle(R.string.add_profile_dialog)
            setPositiveButton(R.string.yes, listener)
            setNegativeButton(R.string.no, listener)
            // Each profile appears on its own line, rendered through its toString.
            setMessage(arg.profiles.joinToString("\n"))
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            // Only the positive button imports; the negative button falls through straight to
            // finishing the activity.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                for (profile in arg.profiles) {
                    ProfileManager.createProfile(profile)
                }
            }
            requireActivity().finish()
        }

        override fun onDismiss(dialog: DialogInterface) {
            requireActivity().finish()
        }
    }
}
