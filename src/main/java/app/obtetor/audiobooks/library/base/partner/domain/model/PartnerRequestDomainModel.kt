/*
 * Holds the external code that is sent to confirm a partner.
 */
package app.obtetor.audiobooks.library.base.partner.domain.model

data class PartnerRequestDomainModel(val externalCode: String)
