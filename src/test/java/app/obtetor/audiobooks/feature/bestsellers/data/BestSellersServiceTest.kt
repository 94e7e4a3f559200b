/*
 * Checks that the app's Retrofit setup, given a canned JSON body, sends the expected best sellers
 * request and decodes the answer into the remote models. An OkHttp interceptor answers every call
 * with that JSON and records each requested URL, so nothing reaches the network and the URL can be
 * asserted. The JSON uses snake_case keys that must land on the model's fields, and it carries one
 * extra key that parsing has to tolerate.
 */
package app.obtetor.audiobooks.feature.bestsellers.data

import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.BestSellersRecommendedRetrofitService
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.ChapterRemote
import app.obtetor.audiobooks.library.base.audiobook.data.remote.IdTitleRemote
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.create

/** The app's Retrofit (AppServiceFactory) turning a JSON answer into the Kotlin response models. */
class BestSellersServiceTest {
    /**
     * Filled by the interceptor and read by the assertions; JUnit creates a new instance per test,
     * so it starts empty each time.
     */
    private val requests = mutableListOf<String>()

    /** Answers every call with [json] instead of going to the network. */
    private fun answering(json: String) = Interceptor { chain ->
        requests += chain.request().url.toString()
        // A hand-built 200 response with a request and protocol set is enough for OkHttp to return
        // it and for Retrofit to parse it as a success.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun bestSellersAnswerIsParsedIntoKotlinModels() = runBlocking {
        // The fractional numbers 12.5 and 4.5 must come back as the floats 12.5f and 4.5f, while
        // 3600000 and 60000 stay whole numbers.
        val json = """
            {"best_sellers": [{
              "id": 7, "title": "Dom Casmurro", "duration_in_ms": 3600000, "is_locked": false, "is_hidden": false,
              "total_progress": 12.5, "rating": 4.5, "rating_count": 12, "plan_id": 2, "plan_name": "free",
              "available_until": "2030-01-31 23:59:59", "unknown_key": "ignored",
              "publisher": {"id": 1, "title": "Garnier"},
              "chapters": [{"id": 1, "filename": "c1.mp3", "display_order": 1, "title": "I", "duration_in_ms": 60000}],
              "authors": [{"id": 10, "title": "Machado de Assis"}]
            }]}
        """.trimIndent()
        // The interceptor answers without calling chain.proceed, so no connection is ever opened.
        val client = OkHttpClient.Builder().addInterceptor(answering(json)).build()
        val service = AppServiceFactory.provideRetrofit(client).create<BestSellersRecommendedRetrofitService>()

        // limit = 3 must appear as the query parameter of the single recorded URL.
        val answer = service.getBestSellers(limit = 3)

        // The list must hold exactly one URL, so a retry or a second call would fail this check.
        assertEquals(listOf("https://api.bookstore.example/api/v1/audiobook/bestseller?limit=3"), requests)
        // The comparison goes through the model's equals, so any key that does not map onto its
        // field leaves a different value and fails; unknown_key has no field and must simply be
        // skipped.
        assertEquals(
            listOf(
                AudiobookRemoteModel(
                    id = 7, title = "Dom Casmurro", durationInMs = 3_600_000, isLocked = false, isHidden = false,
                    totalProgress = 12.5f, rating = 4.5f, ratingCount = 12, planId = 2, planName = "free",
                    availableUntil = "2030-01-31 23:59:59", publisher = IdTitleRemote(1, "Garnier"),
                    chapters = listOf(ChapterRemote(id = 1, fileName = "c1.mp3", displayOrder = 1, title = "I", durationInMs = 60_000)),
                    authors = listOf(IdTitleRemote(10, "Machado de Assis")),
                )
            ),
            answer.bestSellers,
        )
    }
}
