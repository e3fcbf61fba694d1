/*
 * Lets ArrayIterator walk a SortedList: the element lookup by index and the size are read straight
 * from the wrapped list.
 */
package com.solnolia.freeshadowsocksvpn.utils

import androidx.recyclerview.widget.SortedList

internal class SortedListIterator<T>(private val list: SortedList<T>) : ArrayIterator<T>() {
    override fun get(index: Int): T = list[index]
    override fun getSize() = list.size()
}
