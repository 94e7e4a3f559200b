/*
 * Lists trade outcomes as a sealed hierarchy, so a when over them can be exhaustive.
 */
package app.obtetor.audiobooks.feature.trade.domain.model

sealed class TradeDomainResult {
    object Success : TradeDomainResult()
    object NetworkException : TradeDomainResult()
    object TimeoutException : TradeDomainResult()
    object TokenExpired : TradeDomainResult()
    object NotAvailable : TradeDomainResult()
    object TradePeriodExpired : TradeDomainResult()
    /**
     * Only Error carries data, the Throwable; every other outcome is a singleton object.
     */
    data class Error(val throwable: Throwable) : TradeDomainResult()
}
