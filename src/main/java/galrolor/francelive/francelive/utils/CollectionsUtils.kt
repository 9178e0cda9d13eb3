/*
 * Returns a new ArrayList with the elements in reverse order.
 */
package galrolor.francelive.francelive.utils

object CollectionsUtils {
    fun reverse(list: ArrayList<Any>): ArrayList<Any> {
        val res = ArrayList<Any>()
        res.addAll(list.reversed())
        return res
    }
}
