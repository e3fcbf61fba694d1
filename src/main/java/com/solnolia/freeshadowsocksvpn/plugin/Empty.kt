/*
 * A Parcelable that carries no data: nothing is written, and reading always yields a new instance.
 */
package com.solnolia.freeshadowsocksvpn.plugin

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable with no fields, for dialogs that hand back nothing.
 */
class Empty : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) { }

    companion object CREATOR : Parcelable.Creator<Empty> {
        override fun createFromParcel(parcel: Parcel) = Empty()

        override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
    }
}
