/*
 * Carries the full description of one audiobook through the domain layer and across Android
 * component boundaries as a Parcelable. writeToParcel lays every field into the parcel in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order, handing
 * publisher, chapter and person entries to the nested models' own parcel code. Equality and
 * hashing cover every field, and toDataModel copies the model into the remote data model,
 * converting nested entries with their own toDataModel. The parcel format has no field names or
 * version marker, so the write and read sides must change together.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel

/**
 * Nearly every field is nullable with a null default, so a partly known audiobook can be built
 * with named arguments; id defaults to 0 and isInstantTrade to false. Because equals, hashCode and
 * toString are written out by hand, the data class does not generate them, so a new constructor
 * field must also be added to each of them, to both parcel methods and to toDataModel.
 */
data class AudiobookDomainModel(
    val id: Int = 0,
    val title: String? = null,
    val image: String? = null,
    val duration: String? = null,
    val durationInMs: Long? = null,
    val bookshelfOrder: Int? = null,
    val isLocked: Boolean? = null,
    val isTrade: Boolean? = null,
    val isHidden: Boolean? = null,
    val isInstantTrade: Boolean? = false,
    val deliveredAt: String? = null,
    val isbn: String? = null,
    val sample: String? = null,
    val complementary: String? = null,
    val description: String? = null,
    val size: String? = null,
    val totalSize: String? = null,
    val language: String? = null,
    val edition: String? = null,
    val year: String? = null,
    val totalProgress: Float? = null,
    val totalProgressInMs: Long? = null,
    val rating: Float? = null,
    val ratingCount: Int? = null,
    val publisher: IdTitleDomainModel? = null,
    val chapters: List<ChapterDomainModel>? = null,
    val genres: List<IdTitleDomainModel>? = null,
    val authors: List<IdTitleDomainModel>? = null,
    val narrators: List<IdTitleDomainModel>? = null,
    val translators: List<IdTitleDomainModel>? = null,
    val planId: Int? = null,
    val planName: String? = null,
    val nextDelivery: String? = null,
    val availableUntil: String? = null,
) : Parcelable {

  /**
   * Prints every field on one line in constructor order, with nested models and lists through
   * their own toString; the durationInMs value appears under the label durationInSeconds, so
   * search logs for that label.
   */
  override fun toString(): String {
    return "AudiobookDomainModel ( " +
      " id = $id " +
      " title = $title " +
      " image = $image " +
      " duration = $duration " +
      " durationInSeconds = $durationInMs " +
      " bookshelfOrder = $bookshelfOrder " +
      " isLocked = $isLocked " +
      " isTrade = $isTrade " +
      " isHidden = $isHidden " +
      " isInstantTrade = $isInstantTrade " +
      " deliveredAt = $deliveredAt " +
      " isbn = $isbn " +
      " sample = $sample " +
      " complementary = $complementary " +
      " description = $description " +
      " size = $size " +
      " totalSize = $totalSize " +
      " language = $language " +
      " edition = $edition " +
      " year = $year " +
      " totalProgress = $totalProgress " +
      " totalProgressInMs = $totalProgressInMs " +
      " rating = $rating " +
      " ratingCount = $ratingCount " +
      " publisher = $publisher " +
      " chapters = $chapters " +
      " genres = $genres " +
      " authors = $authors " +
      " narrators = $narrators " +
      " translators = $translators " +
      " planId = $planId " +
      " planName = $planName " +
      " nextDelivery = $nextDelivery " +
      " availableUntil = $availableUntil" +
      " )"
  }

  companion object CREATOR : Parcelable.Creator<AudiobookDomainModel> {
    /**
     * Reads values in the order writeToParcel wrote them; Kotlin evaluates arguments left to
     * right, which keeps each read aligned with its field. The arguments are positional, so
     * reordering constructor parameters silently shifts every later value. Nulls are restored as
     * written, so a null isInstantTrade comes back null rather than taking its false default.
     */
    override fun createFromParcel(parcel: Parcel) = AudiobookDomainModel(
      parcel.readInt(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) {
        // Each nullable number or boolean is preceded by a presence int: nonzero means the value
        // follows, zero means null and nothing follows. For example a durationInMs of 90000 is
        // stored as int 1 then long 90000, while null is the single int 0.
        parcel.readLong()
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readInt()
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        // A boolean is stored as an int after its presence flag; any nonzero int reads back as
        // true, though writeToParcel only emits 1 or 0.
        parcel.readInt() != 0
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readInt() != 0
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readInt() != 0
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readInt() != 0
      } else {
        null
      },
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) {
        parcel.readFloat()
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readLong()
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readFloat()
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        parcel.readInt()
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        // The publisher's createFromParcel consumes its fields straight from this parcel, so it
        // must read exactly what its writeToParcel wrote or every later field is misread.
        IdTitleDomainModel.CREATOR.createFromParcel(parcel)
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        // A list is a presence flag, then an item count, then each item with no per-item flag; a
        // present list with count 0 comes back as an empty list, distinct from null. For example
        // two chapters are written as 1, 2, then both chapters.
        val array = parcel.readInt()
        val arrayList = ArrayList<ChapterDomainModel>(array)
        for (i in 0 until array) {
          arrayList.add(ChapterDomainModel.CREATOR.createFromParcel(parcel))
        }
        arrayList
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        val array = parcel.readInt()
        val arrayList = ArrayList<IdTitleDomainModel>(array)
        for (i in 0 until array) {
          arrayList.add(IdTitleDomainModel.CREATOR.createFromParcel(parcel))
        }
        arrayList
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        val array = parcel.readInt()
        val arrayList = ArrayList<IdTitleDomainModel>(array)
        for (i in 0 until array) {
          arrayList.add(IdTitleDomainModel.CREATOR.createFromParcel(parcel))
        }
        arrayList
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        val array = parcel.readInt()
        val arrayList = ArrayList<IdTitleDomainModel>(array)
        for (i in 0 until array) {
          arrayList.add(IdTitleDomainModel.CREATOR.createFromParcel(parcel))
        }
        arrayList
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        val array = parcel.readInt()
        val arrayList = ArrayList<IdTitleDomainModel>(array)
        for (i in 0 until array) {
          arrayList.add(IdTitleDomainModel.CREATOR.createFromParcel(parcel))
        }
        arrayList
      } else {
        null
      },
      if (parcel.readInt() != 0) {
        // planId is the last nullable number; the three strings after it close the record,
        // matching the final writeString calls.
        parcel.readInt()
      } else {
        null
      },
      parcel.readString(),
      parcel.readString(),
      parcel.readString()
    )


    /**
     * Returns an array of nulls of the requested size for typed-array unparceling.
     */
    override fun newArray(size: Int): Array<AudiobookDomainModel?> = arrayOfNulls(size)
  }

  /**
   * Writes fields in constructor order using the presence-flag scheme that createFromParcel reads;
   * the flags argument is ignored and nested models are written with flag 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Inside run the receiver is the parcel, so the bare write calls and the this passed to nested
    // writeToParcel calls all refer to it.
    parcel.run {
      writeInt(id)
      writeString(title)
      writeString(image)
      writeString(duration)
      // The null check both chooses the flag and smart-casts durationInMs to a non-null Long for
      // writeLong, which works because the property is a val.
      if (durationInMs != null) {
        writeInt(1)
        writeLong(durationInMs)
      } else {
        writeInt(0)
      }
      if (bookshelfOrder != null) {
        writeInt(1)
        writeInt(bookshelfOrder)
      } else {
        writeInt(0)
      }
      if (isLocked != null) {
        writeInt(1)
        // isLocked is non-null in this branch, so the comparison just turns true into 1 and false
        // into 0.
        writeInt(if (isLocked == true) 1 else 0)
      } else {
        writeInt(0)
      }
      if (isTrade != null) {
        writeInt(1)
        writeInt(if (isTrade == true) 1 else 0)
      } else {
        writeInt(0)
      }
      if (isHidden != null) {
        writeInt(1)
        writeInt(if (isHidden == true) 1 else 0)
      } else {
        writeInt(0)
      }
      if (isInstantTrade != null) {
        writeInt(1)
        writeInt(if (isInstantTrade == true) 1 else 0)
      } else {
        writeInt(0)
      }
      writeString(deliveredAt)
      writeString(isbn)
      writeString(sample)
      writeString(complementary)
      writeString(description)
      writeString(size)
      writeString(totalSize)
      writeString(language)
      writeString(edition)
      writeString(year)
      if (totalProgress != null) {
        writeInt(1)
        writeFloat(totalProgress)
      } else {
        writeInt(0)
      }
      if (totalProgressInMs != null) {
        writeInt(1)
        writeLong(totalProgressInMs)
      } else {
        writeInt(0)
      }
      if (rating != null) {
        writeInt(1)
        writeFloat(rating)
      } else {
        writeInt(0)
      }
      if (ratingCount != null) {
        writeInt(1)
        writeInt(ratingCount)
      } else {
        writeInt(0)
      }
      if (publisher != null) {
        writeInt(1)
        // The publisher's fields land inline between ratingCount and the chapter list, with no
        // length prefix of their own.
        publisher.writeToParcel(this, 0)
      } else {
        writeInt(0)
      }
      // Elements are non-null by type, so only the list itself needs a presence flag; the count
      // written next must equal the number of items written after it.
      if (chapters != null) {
        writeInt(1)
        val items = chapters
        writeInt(items.size)
        for (item in items) {
          item.writeToParcel(this, 0)
        }
      } else {
        writeInt(0)
      }
      if (genres != null) {
        writeInt(1)
        val items = genres
        writeInt(items.size)
        for (item in items) {
          item.writeToParcel(this, 0)
        }
      } else {
        writeInt(0)
      }
      if (authors != null) {
        writeInt(1)
        val items = authors
        writeInt(items.size)
        for (item in items) {
          item.writeToParcel(this, 0)
        }
      } else {
        writeInt(0)
      }
      if (narrators != null) {
        writeInt(1)
        val items = narrators
        writeInt(items.size)
        for (item in items) {
          item.writeToParcel(this, 0)
        }
      } else {
        writeInt(0)
      }
      if (translators != null) {
        writeInt(1)
        val items = translators
        writeInt(items.size)
        for (item in items) {
          item.writeToParcel(this, 0)
        }
      } else {
        writeInt(0)
      }
      if (planId != null) {
        writeInt(1)
        writeInt(planId)
      } else {
        writeInt(0)
      }
      writeString(planName)
      writeString(nextDelivery)
      writeString(availableUntil)
    }
  }

  /**
   * Zero declares no special contents such as file descriptors in the parcel.
   */
  override fun describeContents(): Int = 0

  /**
   * Compares every field in declaration order and returns at the first difference; lists compare
   * element by element through the nested models' equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudiobookDomainModel) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (image != other.image) return false
    if (duration != other.duration) return false
    if (durationInMs != other.durationInMs) return false
    if (bookshelfOrder != other.bookshelfOrder) return false
    if (isLocked != other.isLocked) return false
    if (isTrade != other.isTrade) return false
    if (isHidden != other.isHidden) return false
    if (isInstantTrade != other.isInstantTrade) return false
    if (deliveredAt != other.deliveredAt) return false
    if (isbn != other.isbn) return false
    if (sample != other.sample) return false
    if (complementary != other.complementary) return false
    if (description != other.description) return false
    if (size != other.size) return false
    if (totalSize != other.totalSize) return false
    if (language != other.language) return false
    if (edition != other.edition) return false
    if (year != other.year) return false
    // Compared as objects so that floats follow equals() semantics
    if ((totalProgress as Any?) != (other.totalProgress as Any?)) return false
    if (totalProgressInMs != other.totalProgressInMs) return false
    // Same boxed comparison as totalProgress: two NaN ratings count as equal and 0.0f differs from
    // -0.0f, which matches how Float.hashCode in hashCode below treats them.
    if ((rating as Any?) != (other.rating as Any?)) return false
    if (ratingCount != other.ratingCount) return false
    if (publisher != other.publisher) return false
    if (chapters != other.chapters) return false
    if (genres != other.genres) return false
    if (authors != other.authors) return false
    if (narrators != other.narrators) return false
    if (translators != other.translators) return false
    if (planId != other.planId) return false
    if (planName != other.planName) return false
    if (nextDelivery != other.nextDelivery) return false
    return availableUntil == other.availableUntil
  }

  /**
   * Folds each field into the result by multiplying by 31 and adding its hash, using 0 for null,
   * over the same fields equals compares, so equal models hash equally. For example with id 2 and
   * a null title the result is 62 after the title step; overflow wraps in Int arithmetic.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + (duration?.hashCode() ?: 0)
    result = 31 * result + (durationInMs?.hashCode() ?: 0)
    result = 31 * result + (bookshelfOrder?.hashCode() ?: 0)
    result = 31 * result + (isLocked?.hashCode() ?: 0)
    result = 31 * result + (isTrade?.hashCode() ?: 0)
    result = 31 * result + (isHidden?.hashCode() ?: 0)
    result = 31 * result + (isInstantTrade?.hashCode() ?: 0)
    result = 31 * result + (deliveredAt?.hashCode() ?: 0)
    result = 31 * result + (isbn?.hashCode() ?: 0)
    result = 31 * result + (sample?.hashCode() ?: 0)
    result = 31 * result + (complementary?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (size?.hashCode() ?: 0)
    result = 31 * result + (totalSize?.hashCode() ?: 0)
    result = 31 * result + (language?.hashCode() ?: 0)
    result = 31 * result + (edition?.hashCode() ?: 0)
    result = 31 * result + (year?.hashCode() ?: 0)
    result = 31 * result + (totalProgress?.hashCode() ?: 0)
    result = 31 * result + (totalProgressInMs?.hashCode() ?: 0)
    result = 31 * result + (rating?.hashCode() ?: 0)
    result = 31 * result + (ratingCount?.hashCode() ?: 0)
    result = 31 * result + (publisher?.hashCode() ?: 0)
    result = 31 * result + (chapters?.hashCode() ?: 0)
    result = 31 * result + (genres?.hashCode() ?: 0)
    result = 31 * result + (authors?.hashCode() ?: 0)
    result = 31 * result + (narrators?.hashCode() ?: 0)
    result = 31 * result + (translators?.hashCode() ?: 0)
    // An Int's hash is its own value, so planId is added directly, with null contributing 0 like
    // the other fields.
    result = 31 * result + (planId ?: 0)
    result = 31 * result + (planName?.hashCode() ?: 0)
    result = 31 * result + (nextDelivery?.hashCode() ?: 0)
    result = 31 * result + (availableUntil?.hashCode() ?: 0)
    return result
  }
}

/**
 * Converter Data Model
 *
 * @receiver Audiobook entity instance
 * @return Audiobook entity converted to data model
 */
fun AudiobookDomainModel.toDataModel(): AudiobookRemoteModel {
  // Copies plain fields unchanged and converts nested entries with their own toDataModel. A null
  // publisher stays null, but null lists become empty lists, so the remote model cannot tell
  // unknown chapters or people from none.
  return AudiobookRemoteModel(
    id = id,
    title = title,
    image = image,
    duration = duration,
    durationInMs = durationInMs,
    bookshelfOrder = bookshelfOrder,
    isLocked = isLocked,
    isTrade = isTrade,
    isHidden = isHidden,
    isInstantTrade = isInstantTrade,
    deliveredAt = deliveredAt,
    isbn = isbn,
    sample = sample,
    complementary = complementary,
    description = description,
    size = size,
    totalSize = totalSize,
    language = language,
    edition = edition,
    year = year,
    totalProgress = totalProgress,
    totalProgressInMs = totalProgressInMs,
    rating = rating,
    ratingCount = ratingCount,
    publisher = publisher?.toDataModel(),
    chapters = chapters.orEmpty().map { it.toDataModel() },
    genres = genres.orEmpty().map { it.toDataModel() },
    authors = authors.orEmpty().map { it.toDataModel() },
    narrators = narrators.orEmpty().map { it.toDataModel() },
    translators = translators.orEmpty().map { it.toDataModel() },
    planId = planId,
    planName = planName,
    nextDelivery = nextDelivery,
    availableUntil = availableUntil,
  )
}
