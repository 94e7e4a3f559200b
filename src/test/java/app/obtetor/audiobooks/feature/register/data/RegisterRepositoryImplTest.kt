/*
 * Calls RegisterRepositoryImpl directly, without the UI, over a Retrofit that AppServiceFactory
 * builds on a plain OkHttpClient, then reads what the stub stored for the new subscriber. A
 * profileLocalImageUri pointing at a temporary .jpg file turns the registration into a multipart
 * request. The assertions require that request to carry the token link, the photo, the voucher and
 * the password.
 */
package app.obtetor.audiobooks.feature.register.data

import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.feature.check.presentation.fragment.stubSubscriber
import app.obtetor.audiobooks.feature.register.data.repository.RegisterRepositoryImpl
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.testing.StubBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.create

/** A registration with a profile photo goes as a multipart request; it must carry what the JSON one carries. */
class RegisterRepositoryImplTest {
    @Test
    fun multipartRegistrationUploadsThePhotoWithThePendingVoucher() = runBlocking {
        StubBackend.start()
        // A temporary .jpg file with four bytes of content is the photo to upload.
        val photo = File.createTempFile("cropped", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) }
        // create() infers the service interface from the type of the constructor's parameter.
        val repository = RegisterRepositoryImpl(AppServiceFactory.provideRetrofit(OkHttpClient()).create())

        val answer = repository.postRegister(
            "utm-1",
            RegisterSubscriberRequestDomainModel(
                msisdn = "11911112222", cpf = "12345678909", email = "foto@example.com", name = "Com Foto",
                password = "H/XYEY/MuPdqeNLv8K3cIv==\n", profileLocalImageUri = photo.path, voucher = "BEMVINDO"
            )
        )

        val user = stubSubscriber("foto@example.com")!!
        // The returned token must map, in the stub's tokens object, to the new subscriber's id.
        assertEquals(user.getInt("id"), JSONObject(StubBackend.state()).getJSONObject("tokens").getInt(answer.token!!))
        // The stub keeps the upload under a file name ending in .jpg.
        assertTrue(user.getString("photo_filename").endsWith(".jpg"))
        // The voucher must reach the stub in the multipart form just as it would in the JSON one.
        assertEquals("BEMVINDO", user.getString("voucher"))
        assertEquals("senha123", user.getString("password"))
    }
}
