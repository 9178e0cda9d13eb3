/*
 * Sums underlay buttons' intrinsic widths; an empty list returns 0 because reduce would throw.
 */
package galrolor.francelive.francelive.utils

class SwipeHelper {
    interface UnderlayButton {
        val intrinsicWidth: Float
    }
}

private fun List<SwipeHelper.UnderlayButton>.intrinsicWidth(): Float {
    if (isEmpty()){
        return 0f
    }
    return map { it.intrinsicWidth }.reduce { acc, fl -> acc + fl }
}
