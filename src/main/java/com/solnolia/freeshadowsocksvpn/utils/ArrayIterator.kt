/*
 * Iterates index-based collections. The base class walks indices from zero while they are below
 * getSize. asIterable wraps a SortedList so that every iterator() call starts a new pass.
 */
package com.solnolia.freeshadowsocksvpn.utils

import androidx.recyclerview.widget.SortedList
import java.util.NoSuchElementException

internal abstract class ArrayIterator<T> : Iterator<T> {
    private var count = 0

    abstract fun get(index: Int): T
    abstract fun getSize(): Int

    override fun hasNext(): Boolean {
        return count < getSize()
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Returns the item at the current index, then moves the counter forward.
        return get(count++)
    }
}

fun <T> SortedList<T>.asIterable(): Iterable<T> {
    return object : Iterable<T> {
        override fun iterator(): Iterator<T> {
            return SortedListIterator(this@asIterable)
        }
    }
}
