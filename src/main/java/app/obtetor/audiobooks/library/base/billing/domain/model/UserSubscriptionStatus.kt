/*
 * Holds the subscription state string returned by the server, which may be null.
 */
package app.obtetor.audiobooks.library.base.billing.domain.model

class UserSubscriptionStatus(val state: String?)
