/*
 * Holds eight non-null values, two of them mutable strings, plus two boolean flags that default to
 * false, and carries them through an Android Parcel. writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in exactly that order. Adding, removing or
 * reordering a field therefore means changing both sides together.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.event

import android.os.Parcel
import android.os.Parcelable

data class ShDate(
    var end: String,
    var start: String,
    var ostart: String,
    val earlier: Int,
    val summary: String,
    val organizer: String,
    val description: String,
    val eventUpdated: String,
    var allDay: Boolean = false,
    var disable: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(end)
        parcel.writeString(start)
        parcel.writeString(ostart)
        parcel.writeInt(earlier)
        parcel.writeString(summary)
        parcel.writeString(organizer)
        parcel.writeString(description)
        parcel.writeString(eventUpdated)
        // Booleans travel as ints and are read back with != 0, so 1 becomes true and 0 becomes
        // false.
        parcel.writeInt(if (allDay) 1 else 0)
        parcel.writeInt(if (disable) 1 else 0)
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShDate> {
        override fun createFromParcel(parcel: Parcel): ShDate {
            // Each !! relies on writeToParcel having put a non-null string in that slot; a parcel
            // with a null there throws during reading.
            return ShDate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives Parcel a typed array of nulls of the requested size to fill, for example an empty
         * array when size is 0.
         */
        override fun newArray(size: Int): Array<ShDate?> {
            return arrayOfNulls(size)
        }
    }
}
