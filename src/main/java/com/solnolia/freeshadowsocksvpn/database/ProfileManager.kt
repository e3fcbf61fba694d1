/*
 * Stores profiles in a one-table SQLite file under device-protected storage. When a profile is
 * created, it keeps DataStore.profileId pointing at a stored profile. Every call opens a fresh
 * helper, runs its query and closes the helper, so no connection is held between calls.
 */
package com.solnolia.freeshadowsocksvpn.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.solnolia.freeshadowsocksvpn.Core
import com.solnolia.freeshadowsocksvpn.preference.DataStore

object ProfileManager {
    private class Database(context: Context) : SQLiteOpenHelper(context, "profile.db", null, 1) {
        /**
         * Column order here is the order getProfile reads by index.
         */
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE Profile (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, host TEXT NOT NULL, " +
                "remotePort INTEGER NOT NULL, password TEXT NOT NULL, method TEXT NOT NULL)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { }
    }

    private fun <T> database(block: (SQLiteDatabase) -> T) =
            Database(Core.deviceStorage).use { block(it.writableDatabase) }

    /**
     * Stores the profile and gives it its id. It becomes the current profile when there is none.
     */
    fun createProfile(profile: Profile): Profile {
        profile.id = database {
            // insertOrThrow throws on failure instead of returning -1, so a stored profile never
            // gets id -1.
            it.insertOrThrow("Profile", null, ContentValues().apply {
                put("name", profile.name)
                put("host", profile.host)
                put("remotePort", profile.remotePort)
                put("password", profile.password)
                put("method", profile.method)
            })
        }
        // AUTOINCREMENT ids start at 1, so the unset profileId of 0 never matches and the first
        // profile stored becomes current.
        if (getProfile(DataStore.profileId) == null) DataStore.profileId = profile.id
        return profile
    }

    fun getProfile(id: Long): Profile? = database { db ->
        db.query("Profile", null, "id = ?", arrayOf(id.toString()), null, null, null).use {
            if (it.moveToFirst()) Profile(it.getLong(0), it.getString(1), it.getString(2), it.getInt(3),
                    it.getString(4), it.getString(5)) else null
        }
    }
}
