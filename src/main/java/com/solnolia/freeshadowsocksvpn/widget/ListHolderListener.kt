/*
 * A stateless object, so the same listener can be set on any number of views.
 */
package com.solnolia.freeshadowsocksvpn.widget

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars' insets.
 */
object ListHolderListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces all four paddings, so any padding given in the layout is lost.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed, so the view's children still receive the same insets.
        return insets
    }
}
