package app.obtetor.audiobooks.feature.bookshelf.data.remote.service

import app.obtetor.audiobooks.feature.bookshelf.data.model.BookshelfOrderDataModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface BookshelfRetrofitService {
    @GET("audiobook/bookshelf")
    suspend fun getBookshelf(): List<AudiobookRemoteModel>

    /**
     * Returning Response means a non-2xx status does not throw, so the caller must check the
     * status itself. BookshelfOrderDataModel is open, so without @JvmSuppressWildcards Kotlin
     * declares the body as List<? extends ...>, which Retrofit refuses.
     */
    @PUT("audiobook/bookshelf/reorder")
    suspend fun putBookshelfOrder(
        @Body bookshelfList: List<@JvmSuppressWildcards BookshelfOrderDataModel>
    ): Response<Any>
}
