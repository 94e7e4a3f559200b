package app.obtetor.audiobooks.app.presentation

// Navigate-up fallback for the app bar configuration; always reports "not handled".
object AppBarFalseFunction : () -> Boolean {
    /**
     * Stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke(): Boolean = false
}
