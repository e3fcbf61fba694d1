/*
 * A BottomAppBar with no added behavior, inflatable from XML through its two-argument constructor.
 */
package com.solnolia.freeshadowsocksvpn.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomappbar.BottomAppBar

class StatsBar(context: Context, attrs: AttributeSet?) : BottomAppBar(context, attrs)
