package app.obtetor.audiobooks.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.PdfiumCore
import com.shockwave.pdfium.util.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for pdfium's native renderer, which has no JVM build: the PDF viewer's Java code (PDFView, PdfiumCore)
 * runs as it is and only the native calls land here. A document's pages are its "/Type /Page" objects, each of
 * its MediaBox size; a page is drawn white with the text of its "(...) Tj" strings. Installed with
 * robolectric.properties (shadows, instrumentedPackages=com.shockwave.pdfium).
 */
@Implements(PdfiumCore::class)
class ShadowPdfiumCore {
    private class Doc(val pages: Int, val widthPt: Int, val heightPt: Int, val text: List<String>)

    companion object {
        private val docs = ConcurrentHashMap<Long, Doc>()
        private val pages = ConcurrentHashMap<Long, Long>()
        private val handles = AtomicLong(1)
        private val opening = ThreadLocal<ParcelFileDescriptor>()

        /** The real one reads FileDescriptor's private field; here the descriptor is kept for the open call. */
        @JvmStatic
        @Implementation
        fun getNumFd(fd: ParcelFileDescriptor): Int {
            opening.set(fd)
            return 1
        }
    }

    @Implementation
    protected fun nativeOpenDocument(fd: Int, password: String?): Long {
        // Not closed: the descriptor stays the document's, as with pdfium.
        val bytes = FileInputStream(opening.get().fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        val box = Regex("""/MediaBox\s*\[\s*0 0 (\d+) (\d+)\s*]""").find(bytes)?.groupValues
        val doc = Doc(
            Regex("""/Type\s*/Page\b(?!s)""").findAll(bytes).count(),
            box?.get(1)?.toInt() ?: 612, box?.get(2)?.toInt() ?: 792,
            Regex("""\((.*?)\)\s*Tj""").findAll(bytes).map { it.groupValues[1] }.toList()
        )
        return handles.getAndIncrement().also { docs[it] = doc }
    }

    @Implementation
    protected fun nativeOpenMemDocument(data: ByteArray, password: String?): Long = error("not used by the app")

    @Implementation
    protected fun nativeCloseDocument(docPtr: Long) {
        docs.remove(docPtr)
    }

    @Implementation
    protected fun nativeGetPageCount(docPtr: Long): Int = docs.getValue(docPtr).pages

    @Implementation
    protected fun nativeLoadPage(docPtr: Long, pageIndex: Int): Long = handles.getAndIncrement().also { pages[it] = docPtr }

    @Implementation
    protected fun nativeClosePage(pagePtr: Long) {
        pages.remove(pagePtr)
    }

    @Implementation
    protected fun nativeGetPageSizeByIndex(docPtr: Long, pageIndex: Int, dpi: Int): Size =
        docs.getValue(docPtr).let { Size(it.widthPt * dpi / 72, it.heightPt * dpi / 72) }

    @Implementation
    protected fun nativeRenderPageBitmap(
        pagePtr: Long, bitmap: Bitmap, dpi: Int, startX: Int, startY: Int, drawSizeHor: Int, drawSizeVer: Int,
        renderAnnot: Boolean
    ) {
        val doc = docs[pages[pagePtr]] ?: return
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val scale = drawSizeHor.toFloat() / doc.widthPt
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 18 * scale }
        doc.text.forEachIndexed { i, line -> canvas.drawText(line, startX + 72 * scale, startY + (96 + 24 * i) * scale, paint) }
    }

    @Implementation
    protected fun nativeGetDocumentMetaText(docPtr: Long, tag: String): String = ""

    @Implementation
    protected fun nativeGetFirstChildBookmark(docPtr: Long, bookmarkPtr: Long?): Long? = null

    @Implementation
    protected fun nativeGetPageLinks(pagePtr: Long): LongArray = LongArray(0)
}
