package com.tt.ug.alvenix.game

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * The SDK's one reminder in the user's calendar (updateCalendarEvent): added to the first calendar
 * the device has, its id kept so that it can be removed again.
 */
object CalendarEventHelper {
    private const val KEY = "alvenix_calendar_event_id"

    /** Adds the event from beginSec to endSec (seconds), repeated by rrule; false when no calendar takes it. */
    @JvmStatic
    fun addEvent(context: Context, title: String, description: String?, beginSec: Long, endSec: Long, rrule: String): Boolean {
        val resolver = context.contentResolver
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, beginSec * 1000)
            put(CalendarContract.Events.DURATION, "PT${maxOf(endSec - beginSec, 0)}S")
            put(CalendarContract.Events.RRULE, rrule)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return false
        ProductSpCache.getDefault().putString(KEY, uri.lastPathSegment ?: "")
        return true
    }

    /** Removes the event addEvent added; false when there is none. */
    @JvmStatic
    fun deleteEvent(context: Context): Boolean {
        val id = ProductSpCache.getDefault().getString(KEY, "")?.toLongOrNull() ?: return false
        val deleted = context.contentResolver.delete(android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null)
        ProductSpCache.getDefault().putString(KEY, "")
        return deleted > 0
    }
}
