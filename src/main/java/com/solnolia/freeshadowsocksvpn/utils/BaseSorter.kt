/*
 * Subclasses supply only compareNonNull. Identity and content checks both use equals, and the
 * change callbacks do nothing, so a list built on it notifies no adapter.
 */
package com.solnolia.freeshadowsocksvpn.utils

import androidx.recyclerview.widget.SortedList

/**
 * A SortedList callback that orders nulls first and compares the rest with [compareNonNull];
 * items are the same when they are equal.
 */
abstract class BaseSorter<T> : SortedList.Callback<T>() {
    abstract fun compareNonNull(o1: T, o2: T): Int

    override fun compare(o1: T?, o2: T?) = when {
        // Example: compare(null, x) is -1, compare(x, null) is 1 and two nulls give 0, so nulls
        // sort to the front.
        o1 == null -> if (o2 == null) 0 else -1
        o2 == null -> 1
        else -> compareNonNull(o1, o2)
    }

    override fun areContentsTheSame(oldItem: T?, newItem: T?) = oldItem == newItem
    override fun areItemsTheSame(item1: T?, item2: T?) = item1 == item2
    override fun onInserted(position: Int, count: Int) { }
    override fun onRemoved(position: Int, count: Int) { }
    override fun onMoved(fromPosition: Int, toPosition: Int) { }
    override fun onChanged(position: Int, count: Int) { }
}
