/*
 * Carries the policy text for callers, null when absent.
 */
package app.obtetor.audiobooks.feature.policy.domain.model

data class PolicyDomainModel(
    val policy: String? = null
) {
}
