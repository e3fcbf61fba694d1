/*
 * An AppCompatTextView that adds nothing; its two-argument constructor is what lets layouts
 * inflate it from XML.
 */
package com.solnolia.freeshadowsocksvpn.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AutoCollapseTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
