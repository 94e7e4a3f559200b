/*
 * Registers Koin singletons for EncryptionServices, SecurityStorage and PreferencesHelper; each is
 * built once, on first request, with one constructor argument that get() resolves by its type.
 */
package app.obtetor.audiobooks.library.base.shared.data

import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.EncryptionServices
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import org.koin.dsl.module

val sharedDataModule = module {

    single { EncryptionServices(get()) }

    single { SecurityStorage(get()) }

    single { PreferencesHelper(get()) }
}
