/*
 * This empty event class exists only to select its registered callback.
 */
package app.obtetor.audiobooks.library.base.event

class NotificationCancelledEvent
