/*
 * Collects the Koin modules the app loads into one list. The shared module that builds the HTTP
 * stack comes first, then the service and activity modules, then the library base and each feature
 * area's modules. Koin resolves get() lookups by type across all loaded modules, so a definition
 * in one module can depend on a definition declared in another.
 */
package app.obtetor.audiobooks

import app.obtetor.audiobooks.feature.account.AccountModule
import app.obtetor.audiobooks.feature.bestsellers.BestSellersModule
import app.obtetor.audiobooks.feature.bookshelf.BookshelfModule
import app.obtetor.audiobooks.feature.chapters.ChapterModule
import app.obtetor.audiobooks.feature.check.CheckModule
import app.obtetor.audiobooks.feature.contact.ContactModule
import app.obtetor.audiobooks.feature.externalvalidation.ExternalValidationModule
import app.obtetor.audiobooks.feature.faq.FaqModule
import app.obtetor.audiobooks.feature.forgotpassword.ForgotPasswordModule
import app.obtetor.audiobooks.feature.home.HomeModule
import app.obtetor.audiobooks.feature.login.LoginModule
import app.obtetor.audiobooks.feature.policy.PolicyModule
import app.obtetor.audiobooks.feature.rating.RatingModule
import app.obtetor.audiobooks.feature.register.RegisterModule
import app.obtetor.audiobooks.feature.resetpassword.ResetPasswordModule
import app.obtetor.audiobooks.feature.terms.TermsModule
import app.obtetor.audiobooks.feature.trade.TradeModule
import app.obtetor.audiobooks.feature.version.VersionModule
import app.obtetor.audiobooks.library.base.LibraryBaseModule
import app.obtetor.audiobooks.library.base.activity.activityModule
import app.obtetor.audiobooks.library.base.service.serviceModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each call to modules() builds a new ArrayList, so a caller can add to or change the result
 * without affecting later calls.
 */
object AppInject {

    fun modules(testModule: Module = module { }): ArrayList<Module> =
        arrayListOf<Module>().apply {

            // Holds the interceptor, OkHttpClient and Retrofit singletons, which any other module
            // in this list can reach through get().
            add(CustomAppModule)

            add(serviceModule)
            add(activityModule)

            // Module specific modules
            addAll(LibraryBaseModule.modules())
            // Each feature object supplies a list of modules, and addAll appends all of them in
            // the order they are returned.
            addAll(AccountModule.modules())
            addAll(BestSellersModule.modules())
            addAll(BookshelfModule.modules())
            addAll(ChapterModule.modules())
            addAll(CheckModule.modules())
            addAll(ContactModule.modules())
            addAll(ExternalValidationModule.modules())
            addAll(FaqModule.modules())
            addAll(ForgotPasswordModule.modules())
            addAll(HomeModule.modules())
            addAll(LoginModule.modules())
            addAll(PolicyModule.modules())
            addAll(RatingModule.modules())
            addAll(RegisterModule.modules())
            addAll(ResetPasswordModule.modules())
            addAll(TermsModule.modules())
            addAll(TradeModule.modules())
            addAll(VersionModule.modules())
        }
}
