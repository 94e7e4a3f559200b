/*
 * Defines a bookshelf table row: a generated integer key plus every column of the embedded
 * audiobook model, flattened into the same table.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.local.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel

@Entity(tableName = "bookshelf")
data class BookshelfCache(

    @PrimaryKey(autoGenerate = true)
    var bookShelfId: Int = 0,

    @Embedded
    var audiobook: AudiobookRemoteModel

)
