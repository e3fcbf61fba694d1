/*
 * A FloatingActionButton with no added behavior, inflatable from XML through its two-argument
 * constructor.
 */
package com.solnolia.freeshadowsocksvpn.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ServiceButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs)
