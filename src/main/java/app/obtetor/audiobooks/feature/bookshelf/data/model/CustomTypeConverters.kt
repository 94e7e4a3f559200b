package app.obtetor.audiobooks.feature.bookshelf.data.model

import androidx.room.TypeConverter
import app.obtetor.audiobooks.library.base.audiobook.data.remote.ChapterRemote
import app.obtetor.audiobooks.library.base.audiobook.data.remote.IdTitleRemote
import com.google.gson.Gson

/**
 * Lists and the publisher are stored as JSON text. Each to/from pair must round-trip the same
 * shape; a null value is stored as NULL and read back as null.
 */
class CustomTypeConverters {

    @TypeConverter
    fun genreListToGson(value: List<IdTitleRemote>?): String? = Gson().toJson(value)

    @TypeConverter
    fun gsonToGenreList(value: String?) = Gson().fromJson(value, Array<IdTitleRemote>::class.java)?.toList()

    @TypeConverter
    fun publisherToGson(author: IdTitleRemote?): String? = Gson().toJson(author)

    @TypeConverter
    fun gsonToPublisher(gson: String?): IdTitleRemote? = Gson().fromJson(gson, IdTitleRemote::class.java)

    @TypeConverter
    fun chaptersToGson(value: List<ChapterRemote>?): String? = Gson().toJson(value)

    @TypeConverter
    fun gsonToChapters(value: String?) = Gson().fromJson(value, Array<ChapterRemote>::class.java)?.toList()
}
