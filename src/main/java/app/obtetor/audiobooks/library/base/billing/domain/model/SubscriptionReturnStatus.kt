/*
 * Pairs a numeric status code with a message; both are required and immutable.
 */
package app.obtetor.audiobooks.library.base.billing.domain.model

class SubscriptionReturnStatus(val statusCode: Int, val message: String)
