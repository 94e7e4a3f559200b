/*
 * Declares a Koin module for the shared domain layer with no definitions.
 */
package app.obtetor.audiobooks.library.base.shared.domain

import org.koin.dsl.module

val sharedDomainModule = module {
}
