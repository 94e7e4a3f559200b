/*
 * Builds a real trade repository on Retrofit and OkHttp against the stub backend and checks how
 * the stub's answers and a lost network become TradeDomainResult values. Each repository gets its
 * own client whose first interceptor sets a bearer token, so the token decides which stub user the
 * call runs as; extra interceptors run after it. send makes one sendTrade call and returns the
 * only value of its flow. A separate test checks three spellings of a trade window date.
 */
package app.obtetor.audiobooks.feature.trade.data

import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.feature.trade.data.remote.source.TradeRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.trade.data.repository.TradeRepositoryImpl
import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import app.obtetor.audiobooks.feature.trade.domain.model.TradeDomainResult
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatDateUtils
import app.obtetor.audiobooks.testing.StubBackend
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.create
import java.net.UnknownHostException

/** Trade entitlement answers of the stub as the repository maps them, and a lost network. */
class TradeRepositoryTest {
    @Before
    fun stub() = StubBackend.start()

    /**
     * Interceptors passed in more see the request with the token already set, and one that throws
     * stops the call before it reaches the network.
     */
    private fun repository(token: String, vararg more: Interceptor): TradeRepositoryImpl {
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .apply { more.forEach { addInterceptor(it) } }
            .build()
        return TradeRepositoryImpl(TradeRemoteDataSourceImpl(AppServiceFactory.provideRetrofit(client).create()))
    }

    /**
     * single() throws unless the flow emits exactly one value, so an extra loading emission would
     * fail every assertion that uses send.
     */
    private fun send(repository: TradeRepositoryImpl, planId: Int, instant: Boolean = false) = runBlocking {
        repository.sendTrade(SendTradeRequestDomainModel(newAudiobookId = 7, planId = planId), instant).single()
    }

    @Test
    fun entitlementAnswersBecomeTheirResults() {
        // Ana's plan-2 book left its trade window yesterday: 412; Bruno's plan 1 is cancelled: 403.
        assertEquals(TradeDomainResult.TradePeriodExpired, send(repository("test-token-ana"), planId = 2))
        assertEquals(TradeDomainResult.NotAvailable, send(repository("test-token-bruno"), planId = 1))
        // An unknown token is expected to map to TokenExpired, not to a network failure.
        assertEquals(TradeDomainResult.TokenExpired, send(repository("no-such-token"), planId = 1))
        // Ana's instant-trade book (plan 1) may still be swapped.
        assertEquals(TradeDomainResult.Success, send(repository("test-token-ana"), planId = 1, instant = true))
    }

    @Test
    fun tradeWindowDatesParseWithAZOrAnOffset() {
        // The trade card's countdown reads available_until and next_delivery through toCalendar.
        for (date in listOf("2026-01-31T15:00:00.123Z", "2026-01-31T15:00:00.123+00:00", "2026-01-31T15:00:00.123+0000")) {
            // All three spellings must give the same epoch millis; the date string is the failure
            // message, so a failing case names its spelling.
            assertEquals(date, 1769871600123L, FormatDateUtils.toCalendar(date).timeInMillis)
        }
    }

    @Test
    fun aLostNetworkIsAResultNotACrash() {
        val offline = repository("test-token-ana", Interceptor { throw UnknownHostException("api.bookstore.example") })
        // The thrown UnknownHostException must come back as NetworkException on both the normal
        // and the instant path.
        assertEquals(TradeDomainResult.NetworkException, send(offline, planId = 1))
        assertEquals(TradeDomainResult.NetworkException, send(offline, planId = 1, instant = true))
    }
}
