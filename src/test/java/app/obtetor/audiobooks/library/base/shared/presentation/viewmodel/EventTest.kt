/*
 * Checks Event's one-time delivery. contentIfNotHandled returns the content only on its first read
 * and null after it, while peekContent returns it either way.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** An Event hands its content out once; peekContent still reads it afterwards. */
class EventTest {

    @Test
    fun contentIsHandedOutOnlyOnce() {
        val event = Event("speed 1.5")

        assertFalse(event.hasBeenHandled)
        assertEquals("speed 1.5", event.contentIfNotHandled)
        assertTrue(event.hasBeenHandled)
        assertNull(event.contentIfNotHandled)
        assertEquals("speed 1.5", event.peekContent())
    }

    @Test
    fun peekingDoesNotConsumeTheEvent() {
        val event = Event(7)

        // Peeking first must not mark the event handled, so the next read still gets 7.
        assertEquals(7, event.peekContent())
        assertEquals(7, event.contentIfNotHandled)
    }
}
