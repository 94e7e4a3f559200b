/*
 * Maps the domain login request to the Retrofit data model field by field, and the JvmName
 * annotation fixes the class name that Java code sees.
 */
@file:JvmName("LoginRequestDomainModelKt")

package app.obtetor.audiobooks.feature.login.domain.model

import app.obtetor.audiobooks.feature.login.data.retrofit.request.LoginRequestDataModel

fun LoginRequestDomainModel.toDataModel() = LoginRequestDataModel(
    msisdn = this.msisdn,
    password = this.password,
    email = this.email,
    googleUserId = this.googleUserId
)
