// Stand-in for the input-mask library (com.redmadrobot.inputmask), not the real one.
// Written only from how this app calls it.
package com.redmadrobot.inputmask.helper

/** How a MaskedTextChangedListener picks among its primary and affine masks. */
enum class AffinityCalculationStrategy {
    /**
     * Prefers a mask that can hold every value character typed: the one with the fewest slots
     * among those with enough slots; when none has enough, the one with the most slots. On a tie
     * the primary mask (then the earlier affine mask) wins.
     */
    CAPACITY;

    /** Higher is better. [capacity] is the mask's slot count, [valueLength] the input's. */
    internal fun affinity(capacity: Int, valueLength: Int): Int = when (this) {
        CAPACITY ->
            if (valueLength <= capacity) valueLength - capacity else NOT_FITTING + capacity
    }

    private companion object {
        const val NOT_FITTING = -1_000_000
    }
}
