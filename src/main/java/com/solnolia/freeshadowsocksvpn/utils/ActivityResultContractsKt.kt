@file:JvmName("ActivityResultContractsKt")

package com.solnolia.freeshadowsocksvpn.utils

internal val jsonMimeTypes = arrayOf("application/*", "text/*")
