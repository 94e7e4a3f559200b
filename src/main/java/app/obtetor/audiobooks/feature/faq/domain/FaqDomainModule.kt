/*
 * Registers one shared GetFaqUseCase; its FaqRepository, a factory binding, is resolved only once,
 * when the use case is first created.
 */
package app.obtetor.audiobooks.feature.faq.domain

import app.obtetor.audiobooks.feature.faq.domain.repository.FaqRepository
import app.obtetor.audiobooks.feature.faq.domain.usecase.GetFaqUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val FaqDomainModule: Module = module {
    single<GetFaqUseCase> {
        GetFaqUseCase(get<FaqRepository>())
    }
}
