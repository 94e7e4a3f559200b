/*
 * Koin module for the billing domain layer; its block declares no definitions.
 */
package app.obtetor.audiobooks.library.base.billing.domain

import org.koin.dsl.module

val billingDomainModule = module {
}
