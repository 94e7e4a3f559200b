/*
 * Registers the policy data layer in Koin: one shared Retrofit-created PolicyRetrofitService, and
 * a new PolicyRepositoryImpl on each request, built from a dependency resolved with get().
 */
package app.obtetor.audiobooks.feature.policy.data

import app.obtetor.audiobooks.feature.policy.data.repository.PolicyRepositoryImpl
import app.obtetor.audiobooks.feature.policy.data.retrofit.service.PolicyRetrofitService
import app.obtetor.audiobooks.feature.policy.domain.repository.PolicyRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val PolicyDataModule = module {
  single { get<Retrofit>().create(PolicyRetrofitService::class.java) }
  factory<PolicyRepository> {
    PolicyRepositoryImpl(get())
  }
}
