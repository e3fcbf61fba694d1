package com.solnolia.freeshadowsocksvpn.utils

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
        return get(count++)
    }
}
