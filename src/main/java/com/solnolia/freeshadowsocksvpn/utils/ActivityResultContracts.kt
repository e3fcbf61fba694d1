/*
 * Two wildcard MIME types that together accept any application or text type.
 */
package com.solnolia.freeshadowsocksvpn.utils

internal val jsonMimeTypes = arrayOf("application/*", "text/*")
