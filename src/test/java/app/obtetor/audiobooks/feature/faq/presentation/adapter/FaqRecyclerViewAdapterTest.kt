/*
 * Builds FaqRecyclerViewAdapter over two questions mapped through FaqAdapterMapper and tests its
 * Filter. A query keeps the items whose question or answer contains it in any case, and an empty
 * query brings every item back. Each search runs the filter and waits for its callback. It then
 * reads the shown questions by creating and binding a holder for every remaining position.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.obtetor.audiobooks.feature.faq.R
import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import app.obtetor.audiobooks.feature.faq.presentation.mapper.FaqAdapterMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The FAQ search: which questions stay for a query. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaqRecyclerViewAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = FaqRecyclerViewAdapter(context, listOf(
        FaqResponseModel(1, "Como baixo um capítulo?", "<p>Abra o livro na estante.</p>"),
        FaqResponseModel(2, "Como funciona a troca?", "<p>Escolha outro título na <b>janela</b>.</p>"),
    ).map { FaqAdapterMapper().mapToAdapterView(it) })

    private fun search(query: String): List<String> {
        var done = false
        // Filter.filter works on a background thread and posts the result to the main looper, so
        // the loop idles the looper until the listener fires, giving up after 100 rounds of 20 ms.
        adapter.filter.filter(query) { done = true }
        repeat(100) { if (!done) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // A throwaway parent, needed only so onCreateViewHolder can inflate item views.
        val parent = FrameLayout(context)
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.itemViewFaqQuestionTextView).text.toString()
        }
    }

    @Test
    fun searchMatchesQuestionOrAnswerIgnoringCaseAndEmptyRestoresAll() {
        // "JANELA" only occurs in the second answer, so a match means answers are searched and
        // case is ignored.
        assertEquals(listOf("Como funciona a troca?"), search("JANELA"))
        assertEquals(listOf("Como baixo um capítulo?"), search("capítulo"))
        assertEquals(emptyList<String>(), search("senha"))
        // The empty query after a no-match search shows that filtering starts from the full list
        // each time.
        assertEquals(2, search("").size)
    }
}
