/*
 * Maps the domain rating to the remote request model, copying its three fields unchanged, nulls
 * included.
 */
@file:JvmName("SendRatingDomainModelKt")

package app.obtetor.audiobooks.feature.rating.domain.model

import app.obtetor.audiobooks.feature.rating.data.remote.service.request.SendRatingDataModel

fun SendRatingDomainModel.toDataModel() = SendRatingDataModel(
    audiobookId = audiobookId,
    rating = rating,
    text = text
)
