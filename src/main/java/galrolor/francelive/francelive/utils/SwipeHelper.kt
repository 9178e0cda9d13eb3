package galrolor.francelive.francelive.utils

class SwipeHelper {
    interface UnderlayButton {
        val intrinsicWidth: Float
    }
}
