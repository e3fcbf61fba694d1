/*
 * Base for dialogs that take a Parcelable argument and report the clicked button to the fragment
 * manager that shows them. Callers set arg and key before showing. Subclasses fill in the builder
 * through prepare, which receives the fragment itself as the click listener.
 */
package com.solnolia.freeshadowsocksvpn.plugin.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog built by [prepare] from the argument set with [arg]; a click hands `which` back as the
 * fragment result under the key set with [key].
 */
abstract class AlertDialogFragment<Arg : Parcelable, Ret : Parcelable?> : AppCompatDialogFragment(),
    DialogInterface.OnClickListener {
    companion object {
        private const val KEY_ARG = "arg"
        private const val KEY_RESULT = "result"
        const val KEY_WHICH = "which"
    }

    protected abstract fun AlertDialog.Builder.prepare(listener: DialogInterface.OnClickListener)

    /**
     * Read once on first use; it throws if arg was never set.
     */
    protected val arg by lazy { requireArguments().getParcelable<Arg>(KEY_ARG)!! }

    fun arg(arg: Arg) {
        // Reuses any existing bundle, so arg and key can be set in either order.
        arguments = (arguments ?: Bundle()).apply { putParcelable(KEY_ARG, arg) }
    }

    fun key(resultKey: String = javaClass.name) {
        arguments = (arguments ?: Bundle()).apply { putString(KEY_RESULT, resultKey) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).also { it.prepare(this) }.create()

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Without a key, a click reports nothing.
        val resultKey = arguments?.getString(KEY_RESULT) ?: return
        parentFragmentManager.setFragmentResult(resultKey, Bundle().apply { putInt(KEY_WHICH, which) })
    }
}

/**
 * Shows the dialog even after the host's state was saved.
 */
fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String? = null) =
    fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
