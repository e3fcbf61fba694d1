/*
 * Base fragment whose layout must contain a view with id toolbar; toolbar is set in onViewCreated
 * and throws if read earlier.
 */
package com.solnolia.freeshadowsocksvpn

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

open class ToolbarFragment : Fragment() {
    lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
    }
}
