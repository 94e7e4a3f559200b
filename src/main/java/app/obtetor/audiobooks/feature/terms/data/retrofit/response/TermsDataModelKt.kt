/*
 * Converts the response model into the domain model and passes null terms through unchanged.
 */
@file:JvmName("TermsDataModelKt")

package app.obtetor.audiobooks.feature.terms.data.retrofit.response

import app.obtetor.audiobooks.feature.terms.domain.model.TermsDomainModel

fun TermsDataModel.toDomainModel() = TermsDomainModel(terms)
