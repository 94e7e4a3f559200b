package app.obtetor.audiobooks.feature.contact.data

import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.feature.contact.data.repository.ContactRepositoryImpl
import app.obtetor.audiobooks.feature.contact.data.retrofit.ContactRetrofitService
import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel
import app.obtetor.audiobooks.testing.StubBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.create

class ContactRepositoryImplTest {
    @Test
    fun contactReachesTheStub() = runBlocking {
        StubBackend.start()
        val service = AppServiceFactory.provideRetrofit(OkHttpClient()).create<ContactRetrofitService>()

        ContactRepositoryImpl(service).postContact(ContactRequestModel("Ana Souza", "ana@example.com", 11912345678, "Ola, tudo bem?"))

        assertTrue(StubBackend.state().contains("Ola, tudo bem?"))
    }
}
