/*
 * Describes one chapter of an audiobook, including download and playback state, and makes it
 * Parcelable so it can travel inside AudiobookDomainModel's parcel. writeToParcel writes fields in
 * a fixed order, the nested Creator reads them back in that order, and the companion exposes a
 * Creator instance as the static CREATOR field.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * localFileName defaults to audiobookId and id joined by a dash plus .mp3, so audiobookId 12 and
 * id 3 give 12-3.mp3; the default applies only when the argument is omitted. editModeIsEnable and
 * isPlaying are mutable yet part of the generated equals and hashCode, so changing them changes
 * both.
 */
data class ChapterDomainModel(
  val id: Int = 0,
  val audiobookId: Int = 0,
  val remoteFileName: String? = null,
  val displayOrder: Int? = null,
  val title: String? = null,
  val progress: Long? = null,
  val literalDuration: String? = null,
  val durationInMs: Long? = null,
  val literalSize: String? = null,
  val listenedPosition: Long? = 0,
  val localFileSize: Long? = 0,
  val localFileStatus: Int? = -1,
  val localFileType: Int? = 2,
  val localFileName: String? = "$audiobookId-$id.mp3",
  val isFinished: Boolean = false,
  var editModeIsEnable: Boolean = false,
  var isPlaying: Boolean = false,
) : Parcelable {

  /**
   * Lists fields in a different order from the constructor and the parcel, with the local file
   * fields before listenedPosition.
   */
  override fun toString(): String {
    return "ChapterDomainModel (  id = " + this.id + "  audiobookId = " + this.audiobookId + "  remoteFileName = " + this.remoteFileName + "  displayOrder = " + this.displayOrder + "  title = " + this.title + "  progress = " + this.progress + "  literalDuration = " + this.literalDuration + "  durationInMs = " + this.durationInMs + "  literalSize = " + this.literalSize + "  localFileName = " + this.localFileName + "  localFileSize = " + this.localFileSize + "  localFileStatus = " + this.localFileStatus + "  localFileType = " + this.localFileType + "  listenedPosition = " + this.listenedPosition + "  isFinished = " + this.isFinished + "  editModeIsEnable = " + this.editModeIsEnable + "  isPlaying = " + this.isPlaying + " )"
  }

  override fun describeContents(): Int = 0

  /**
   * Nullable numbers get a presence int, 1 then the value or just 0; strings go through
   * writeString, which accepts null itself, and the three non-null booleans are written as 1 or 0
   * with no flag.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(audiobookId)
    parcel.writeString(remoteFileName)
    if (displayOrder != null) {
      parcel.writeInt(1)
      parcel.writeInt(displayOrder)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(title)
    if (progress != null) {
      parcel.writeInt(1)
      parcel.writeLong(progress)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(literalDuration)
    if (durationInMs != null) {
      parcel.writeInt(1)
      parcel.writeLong(durationInMs)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(literalSize)
    if (listenedPosition != null) {
      parcel.writeInt(1)
      parcel.writeLong(listenedPosition)
    } else {
      parcel.writeInt(0)
    }
    if (localFileSize != null) {
      parcel.writeInt(1)
      parcel.writeLong(localFileSize)
    } else {
      parcel.writeInt(0)
    }
    if (localFileStatus != null) {
      parcel.writeInt(1)
      parcel.writeInt(localFileStatus)
    } else {
      parcel.writeInt(0)
    }
    if (localFileType != null) {
      parcel.writeInt(1)
      parcel.writeInt(localFileType)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(localFileName)
    parcel.writeInt(if (isFinished) 1 else 0)
    parcel.writeInt(if (editModeIsEnable) 1 else 0)
    parcel.writeInt(if (isPlaying) 1 else 0)
  }

  class Creator : Parcelable.Creator<ChapterDomainModel> {
    /**
     * Reads back in writeToParcel's order; a null written for listenedPosition, localFileSize,
     * localFileStatus or localFileType is restored as null, not replaced by the defaults 0, 0, -1
     * and 2.
     */
    override fun createFromParcel(parcel: Parcel): ChapterDomainModel = ChapterDomainModel(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<ChapterDomainModel?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChapterDomainModel> = Creator()
  }
}
