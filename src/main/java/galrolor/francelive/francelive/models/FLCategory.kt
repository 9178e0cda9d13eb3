package galrolor.francelive.francelive.models

import java.io.Serializable

/**
 * A news category. Id 0 is a user keyword and a negative id is the bookmarks list.
 */
class FLCategory(var idCategory: Int = 0, var name: String = "", var isSelected: Boolean = false) : Serializable
