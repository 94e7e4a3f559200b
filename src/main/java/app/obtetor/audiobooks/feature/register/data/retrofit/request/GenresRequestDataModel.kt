/*
 * Holds the interest strings that are posted as the subscriber's chosen genres.
 */
package app.obtetor.audiobooks.feature.register.data.retrofit.request

data class GenresRequestDataModel(
    val interests: List<String>
)
