/*
 * Orders URLs by host, then port, then file (path with query), then protocol, through
 * compareNonNull.
 */
package com.solnolia.freeshadowsocksvpn.utils

import java.net.URL
import java.util.Comparator

object URLSorter : BaseSorter<URL>() {
    private val ordering: Comparator<URL> = compareBy({ it.host }, { it.port }, { it.file }, { it.protocol })

    override fun compareNonNull(o1: URL, o2: URL) = ordering.compare(o1, o2)
}
