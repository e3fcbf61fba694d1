@file:JvmName("ArrayIteratorKt")

package com.solnolia.freeshadowsocksvpn.utils

import androidx.recyclerview.widget.SortedList

fun <T> SortedList<T>.asIterable(): Iterable<T> {
    return object : Iterable<T> {
        override fun iterator(): Iterator<T> {
            return SortedListIterator(this@asIterable)
        }
    }
}
