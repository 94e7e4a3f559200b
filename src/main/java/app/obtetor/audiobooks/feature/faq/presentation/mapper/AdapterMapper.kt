/*
 * Contract for converting one presentation value into one adapter view value.
 */
package app.obtetor.audiobooks.feature.faq.presentation.mapper

interface AdapterMapper<in P, out V> {
    fun mapToAdapterView(presentation: P): V
}
