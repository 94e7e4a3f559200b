/*
 * Registers one shared policy use case with Koin; get() needs a PolicyRepository binding from some
 * loaded module.
 */
package app.obtetor.audiobooks.feature.policy.domain

import app.obtetor.audiobooks.feature.policy.domain.usecase.GetPolicyUseCase
import org.koin.dsl.module

val PolicyDomainModule = module {
    single {
        GetPolicyUseCase(
            policyRepository = get()
        )
    }
}
