/*
 * Lets Room store Date fields as epoch milliseconds in an INTEGER column, mapping null to null in
 * both directions.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(dateLong: Long?): Date? = dateLong?.let { Date(it) }

    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time
}
