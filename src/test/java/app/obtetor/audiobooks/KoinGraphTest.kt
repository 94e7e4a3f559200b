/*
 * Starts the app's Koin graph in a Robolectric context and checks it from two sides. The first
 * test resolves every definition the loaded modules register. The second resolves a hand-kept list
 * of types that screens, services and providers inject, which catches a type that is injected but
 * never declared; the definition scan cannot see that case because it only walks what is
 * registered. Both tests build the graph through startAppKoin and rely on tearDown to stop it.
 * Failures are gathered into a list and compared with an empty one, so a single run reports every
 * broken type instead of stopping at the first exception.
 */
package app.obtetor.audiobooks

import android.app.Application
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.DeactivateAccountViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.DeletePhotoViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.GetSubscriberViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.PutSubscriberViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetBestSellersViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetLatestReceivedViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetRecommendedViewModel
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.GetBookshelfViewModel
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.PutBookshelfViewModel
import app.obtetor.audiobooks.feature.check.presentation.viewmodel.CheckStatusViewModel
import app.obtetor.audiobooks.feature.contact.presentation.viewmodel.PostContactViewModel
import app.obtetor.audiobooks.feature.externalvalidation.presentation.viewmodel.ExternalValidationViewModel
import app.obtetor.audiobooks.feature.faq.presentation.viewmodel.GetFaqViewModel
import app.obtetor.audiobooks.feature.forgotpassword.presentation.viewmodel.PostForgotPasswordViewModel
import app.obtetor.audiobooks.feature.home.presentation.view.HomeCacheViewModel
import app.obtetor.audiobooks.feature.home.presentation.view.HomeRemoteViewModel
import app.obtetor.audiobooks.feature.login.presentation.viewmodel.CheckEmailViewModel
import app.obtetor.audiobooks.feature.login.presentation.viewmodel.LoginViewModel
import app.obtetor.audiobooks.feature.policy.presentation.viewmodel.GetPolicyViewModel
import app.obtetor.audiobooks.feature.rating.presentation.viewmodel.SendRatingViewModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.GetGenresViewModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.PostGenresViewModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.PostRegisterViewModel
import app.obtetor.audiobooks.feature.resetpassword.presentation.viewmodel.ResetPasswordViewModel
import app.obtetor.audiobooks.feature.terms.presentation.viewmodel.GetTermsViewModel
import app.obtetor.audiobooks.feature.trade.presentation.viewmodel.GetAvailableTradesViewModel
import app.obtetor.audiobooks.feature.trade.presentation.viewmodel.SendTradeViewModel
import app.obtetor.audiobooks.feature.version.presentation.PostUtmParamsViewModel
import app.obtetor.audiobooks.feature.version.presentation.viewmodel.CheckVersionViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllDataViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllPreviousDownloadViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.DeleteAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookComplementaryByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookWithChapterDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookWithComplementaryDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChapterByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersAuxDataViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersDownloadedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookChapterSampleViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateAudiobookInstantTradeViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileSizeViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterProgressViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.VerifyInstantTradeViewModel
import app.obtetor.audiobooks.library.base.billing.presentation.viewmodel.BillingViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByChapterIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.GetDownloadItemByStatusViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.InsertDownloadItemViewModel
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.DeletePartnerViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.GetPartnerByPlanIdViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.SendPartnerConfirmationViewModel
import app.obtetor.audiobooks.library.base.player.data.local.PlaybackManager
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.PlayerPlaybackSpeedViewModel
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.SendProgressViewModel
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.MediaItemFragmentViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.PlayerCommandsViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.EncryptionServices
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowHandler
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.CheckVoucherViewModel
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.GetVoucherDataViewModel
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.PostVoucherDataViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * The Koin graph the app starts with (AppInject.modules() on the application context, as
 * CustomApplication starts it) builds every definition it holds and every type the screens,
 * services and their providers inject.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {

    /**
     * Builds the graph from AppInject.modules() with the Robolectric application as the Android
     * context and returns the Koin instance, so the tests query it directly. startKoin registers a
     * global context and refuses a second one while it is open, so each test calls this once and
     * tearDown closes it.
     */
    private fun startAppKoin(): Koin = startKoin {
        // With @Config(application = Application::class) this is a plain Application, so none of
        // the app's own startup code runs before this graph is built. Definitions that ask Koin
        // for the Android context or application receive this instance.
        androidContext(RuntimeEnvironment.getApplication())
        // Loads exactly the module list the app uses, so a definition added to or removed from
        // AppInject is covered here without editing the test.
        modules(AppInject.modules())
    }.koin

    /**
     * Runs after each test, including one that failed, so the next test's startKoin does not meet
     * an already started global context and singles built here do not carry into later tests.
     */
    @After
    fun tearDown() {
        // Closes the global Koin context and drops every instance it created.
        stopKoin()
    }

    /**
     * instanceRegistry is marked as Koin internal API, so reading it needs this opt-in, and the
     * scan may need changes when Koin's internals change.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheAppModulesResolves() {
        // A fresh graph for this test only; every single it resolves below is created for the
        // first time here.
        val koin = startAppKoin()
        // The registry maps each index key to an instance factory, and one definition can sit
        // under several keys, for example its primary type and a bound interface. All of those
        // keys point to the same bean definition, so distinct() leaves each definition once. A
        // single bound to one interface appears under two keys but is resolved once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()

        // Each definition is resolved by its primary type and qualifier. runCatching catches the
        // exception of a failed build, including a missing dependency deep in the constructor
        // chain, and turns it into a line naming the type and the error. Successful builds map to
        // null and drop out through mapNotNull.
        val failures = definitions.mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                .exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: $it" }
        }

        // Asserting equality with an empty list, rather than isEmpty, puts every failing
        // definition and its exception into the failure message.
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Guards the other direction. A type that is injected somewhere but has no definition fails
     * only when its screen or service first asks for it, and this test makes that happen at build
     * time instead.
     */
    @Test
    fun everyInjectedTypeIsDeclared() {
        // Its own graph, independent of what the first test resolved.
        val koin = startAppKoin()
        // Kept by hand in alphabetical order: a newly injected type is covered only once it is
        // added here.
        val injected: List<KClass<*>> = listOf(
            ActivityPlayerStateViewModel::class,
            AudiobookSyncViewModel::class,
            BillingViewModel::class,
            BottomNavigationStateViewModel::class,
            CheckEmailViewModel::class,
            CheckStatusViewModel::class,
            CheckVersionViewModel::class,
            CheckVoucherViewModel::class,
            CircleProgressGlideDrawable::class,
            ClearAllDataViewModel::class,
            ClearAllPreviousDownloadViewModel::class,
            DeactivateAccountViewModel::class,
            DeleteAudiobookComplementaryViewModel::class,
            DeleteDownloadItemByAudiobookIdViewModel::class,
            DeleteDownloadItemByChapterIdViewModel::class,
            DeletePartnerViewModel::class,
            DeletePhotoViewModel::class,
            DownloadStateViewModel::class,
            EncryptionServices::class,
            ExternalValidationViewModel::class,
            FirebaseAnalyticsHelper::class,
            GetAudiobookByIdViewModel::class,
            GetAudiobookComplementaryByAudiobookIdViewModel::class,
            GetAudiobookWithChapterDownloadedViewModel::class,
            GetAudiobookWithComplementaryDownloadedViewModel::class,
            GetAvailableTradesViewModel::class,
            GetBestSellersViewModel::class,
            GetBookshelfViewModel::class,
            GetChapterByIdViewModel::class,
            GetChaptersAuxDataViewModel::class,
            GetChaptersDownloadedByAudiobookIdViewModel::class,
            GetDownloadItemByStatusViewModel::class,
            GetFaqViewModel::class,
            GetGenresViewModel::class,
            GetLastChapterListenedByAudiobookIdViewModel::class,
            GetLatestReceivedViewModel::class,
            GetPartnerByPlanIdViewModel::class,
            GetPolicyViewModel::class,
            GetRecommendedViewModel::class,
            GetSubscriberViewModel::class,
            GetTermsViewModel::class,
            GetVoucherDataViewModel::class,
            HomeCacheViewModel::class,
            HomeRemoteViewModel::class,
            InsertAudiobookChapterSampleViewModel::class,
            InsertAudiobookComplementaryViewModel::class,
            InsertAudiobookViewModel::class,
            InsertDownloadItemViewModel::class,
            LoginViewModel::class,
            MediaItemFragmentViewModel::class,
            NavManager::class,
            NowPlayingMediaViewModel::class,
            PlaybackManager::class,
            PlayerCommandsViewModel::class,
            PlayerPlaybackSpeedViewModel::class,
            PopupWindowHandler::class,
            PostContactViewModel::class,
            PostForgotPasswordViewModel::class,
            PostGenresViewModel::class,
            PostRegisterViewModel::class,
            PostUtmParamsViewModel::class,
            PostVoucherDataViewModel::class,
            PreferencesHelper::class,
            PutBookshelfViewModel::class,
            PutSubscriberViewModel::class,
            ResetPasswordViewModel::class,
            SecurityStorage::class,
            SendFirebaseTokenViewModel::class,
            SendPartnerConfirmationViewModel::class,
            SendProgressViewModel::class,
            SendRatingViewModel::class,
            SendTradeViewModel::class,
            SingleAudioMetadataSource::class,
            ToolbarStateViewModel::class,
            UpdateAudiobookInstantTradeViewModel::class,
            UpdateChapterLocalFileSizeViewModel::class,
            UpdateChapterLocalFileStatusByAudiobookIdViewModel::class,
            UpdateChapterLocalFileStatusViewModel::class,
            UpdateChapterProgressViewModel::class,
            VerifyInstantTradeViewModel::class
        )

        // koin.get resolves with no qualifier, so a type declared only under a named qualifier
        // would count as missing. Any exception counts as a failure, whether the definition is
        // absent or its build throws.
        val missing = injected.filter { type -> runCatching { koin.get<Any>(type) }.isFailure }

        // An empty list means every listed type has a definition that builds. Otherwise the
        // message names the KClass of each one that did not.
        assertEquals(emptyList<KClass<*>>(), missing)
    }
}
