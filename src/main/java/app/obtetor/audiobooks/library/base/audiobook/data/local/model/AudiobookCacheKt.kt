/*
 * Converts a cached audiobook row into the domain model, copying each field except
 * modificationDate.
 */
@file:JvmName("AudiobookCacheKt")

package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

/**
 * The first twenty arguments are positional, so reordering either constructor breaks the mapping
 * silently wherever the types line up; the rest are passed by name.
 */
fun AudiobookCache.toDomain(): AudiobookDomainModel = AudiobookDomainModel(
    id,
    title,
    image,
    duration,
    durationInSeconds,
    bookshelfOrder,
    isLocked,
    isTrade,
    isHidden,
    isInstantTrade,
    deliveredAt,
    isbn,
    sample,
    complementary,
    description,
    size,
    totalSize,
    language,
    edition,
    year,
    totalProgress = totalProgress,
    totalProgressInMs = totalProgressInMs,
    rating = rating,
    ratingCount = ratingCount,
    planId = planId,
    planName = planName,
    nextDelivery = nextDelivery,
    availableUntil = availableUntil,
)
