/*
 * Registers the three partner use cases with Koin as singletons.
 */
package app.obtetor.audiobooks.library.base.partner.domain

import app.obtetor.audiobooks.library.base.partner.domain.usecase.DeletePartnerUseCase
import app.obtetor.audiobooks.library.base.partner.domain.usecase.GetPartnerByPlanIdUseCase
import app.obtetor.audiobooks.library.base.partner.domain.usecase.SendPartnerConfirmationUseCase
import org.koin.dsl.module

val partnerDomainModule = module {
    // Koin resolves each get() from its registered bindings, so a loaded module must supply the
    // type that each use case's constructor expects.
    single { GetPartnerByPlanIdUseCase(get()) }
    single { DeletePartnerUseCase(get()) }
    single { SendPartnerConfirmationUseCase(get()) }
}
