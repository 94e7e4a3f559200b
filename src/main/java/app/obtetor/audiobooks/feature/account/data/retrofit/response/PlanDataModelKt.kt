/*
 * Converts a parsed plan into the domain plan model by copying each of its eleven fields
 * unchanged.
 */
@file:JvmName("PlanDataModelKt")

package app.obtetor.audiobooks.feature.account.data.retrofit.response

import app.obtetor.audiobooks.feature.account.domain.model.PlanDomainModel

/**
 * Nulls pass straight through; no defaults are applied here.
 */
fun PlanDataModel.toDomainModel(): PlanDomainModel = PlanDomainModel(
	planId = planId,
	name = name,
	displayName = displayName,
	carrier = carrier,
	status = status,
	nextDelivery = nextDelivery,
	cancelledAt = cancelledAt,
	freetime = freetime,
	price = price,
	slug = slug,
	reactivate = reactivate,
)
