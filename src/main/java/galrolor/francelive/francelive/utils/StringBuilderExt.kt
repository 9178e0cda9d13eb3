/*
 * Replaces every occurrence of target in place. Each search resumes just after the inserted text,
 * so replacing "a" with "aa" in "aa" gives "aaaa" rather than looping forever.
 */
package galrolor.francelive.francelive.utils

fun StringBuilder.replace(target: CharSequence, replacement: CharSequence) {
    require(target.isNotEmpty()) { "Target can't be empty" }

    val freeMemory = length.toLong() - target.length + replacement.length
    if (freeMemory > Int.MAX_VALUE) {
        throw OutOfMemoryError()
    }

    val targetStringValue = target.toString()
    var startIndex = indexOf(targetStringValue)

    while (startIndex != -1) {
        replace(startIndex, startIndex + targetStringValue.length, replacement.toString())
        startIndex = indexOf(targetStringValue, startIndex + replacement.length)
    }
}
