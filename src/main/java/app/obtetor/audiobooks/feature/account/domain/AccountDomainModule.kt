/*
 * Registers the account use cases in Koin as singletons, each resolving its constructor argument
 * from the graph through get().
 */
package app.obtetor.audiobooks.feature.account.domain

import app.obtetor.audiobooks.feature.account.domain.usecase.DeactivateAccountUseCase
import app.obtetor.audiobooks.feature.account.domain.usecase.DeletePhotoUseCase
import app.obtetor.audiobooks.feature.account.domain.usecase.GetSubscriberUseCase
import app.obtetor.audiobooks.feature.account.domain.usecase.PutSubscriberUseCase
import org.koin.dsl.module

val AccountDomainModule = module {

    // Only this use case names its argument; the other three pass it by position.
    single { GetSubscriberUseCase(repository = get()) }
    single { DeactivateAccountUseCase(get()) }
    single { PutSubscriberUseCase(get()) }
    single { DeletePhotoUseCase(get()) }
}
