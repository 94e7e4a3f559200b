/*
 * Koin bindings for the voucher data layer; they need a Retrofit instance registered elsewhere in
 * the graph.
 */
package app.obtetor.audiobooks.library.base.voucher.data

import app.obtetor.audiobooks.library.base.voucher.data.retrofit.VoucherRetrofitService
import app.obtetor.audiobooks.library.base.voucher.data.repository.VoucherRepositoryImpl
import app.obtetor.audiobooks.library.base.voucher.domain.repository.VoucherRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val voucherDataModule = module {
    factory<VoucherRepository> { VoucherRepositoryImpl(get<VoucherRetrofitService>()) }
    // Created once and shared. The repository factory above builds a new instance on each
    // injection around this service.
    single<VoucherRetrofitService> { get<Retrofit>().create(VoucherRetrofitService::class.java) }
}
