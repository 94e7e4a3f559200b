/*
 * Maps the domain genres request to its Retrofit data model by passing the interests list to that
 * model's constructor.
 */
@file:JvmName("GenresRequestDomainModelKt")

package app.obtetor.audiobooks.feature.register.domain.model

import app.obtetor.audiobooks.feature.register.data.retrofit.request.GenresRequestDataModel

fun GenresRequestDomainModel.toData(): GenresRequestDataModel =
    GenresRequestDataModel(interests = interests)
