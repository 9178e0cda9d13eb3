/*
 * Shows a bookmark toggle button for one article, with a filled icon when the article's id is a
 * stored bookmark key and an outlined one otherwise. Assigning article refreshes the icon and
 * makes the button visible. A click adds or removes the bookmark, runs the matching caller hook,
 * shows a toast and swaps the icon.
 */
package galrolor.francelive.francelive.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import galrolor.francelive.francelive.R
import galrolor.francelive.francelive.models.FLNews
import galrolor.francelive.francelive.utils.BookmarkPref

class FLBookmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * Both icons load once on first use and are reused on every toggle.
     */
    private val bookmarkFilledIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_bookmark_filled_white)
    }

    private val bookmarkEmptyIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_bookmark_outline_white)
    }

    var article: FLNews? = null
        set(value) {
            field = value
            update()
        }

    var onClickAdd: () -> Unit = {}

    var onClickRemove: () -> Unit = {}

    init {
        // Hidden until update runs, which the article setter triggers even for a null article.
        visibility = GONE
        setOnClickListener { onClick() }
    }

    private fun isSaved(): Boolean {
        return article?.let {
            BookmarkPref.loadArticles(context)
                .find { key ->
                    key == it.idNews.toString()
                }?.isNotEmpty()
        } ?: false
    }

    fun update() {
        background = if (isSaved()) {
            bookmarkFilledIcon
        } else {
            bookmarkEmptyIcon
        }
        visibility = VISIBLE
    }

    fun onClick() {
        // The branch is chosen from the state before the click, so an unsaved article is added and
        // gets the filled icon; a null article leaves everything unchanged.
        article?.let {
            background =
                if (!isSaved()) {
                    BookmarkPref.addArticle(context, it.idNews.toString(), it)
                    onClickAdd()
                    makeText(
                        context,
                        context.getString(R.string.bookmark_add_toast),
                        LENGTH_SHORT
                    ).show()
                    bookmarkFilledIcon
                } else {
                    BookmarkPref.removeArticle(context, it.idNews.toString())
                    onClickRemove()
                    makeText(
                        context,
                        context.getString(R.string.bookmark_remove_toast),
                        LENGTH_SHORT
                    ).show()
                    bookmarkEmptyIcon
                }
        }
    }
}
