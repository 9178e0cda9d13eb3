/*
 * Provides an overflow-style image button that, when onClick is called with an article set, opens
 * FLActionsBottomSheet for that article and carries out the action the sheet reports. Saving and
 * removing write to BookmarkPref under the article's id string and show a short toast, while
 * sharing goes through ShareUtils. The fragment manager comes from the activity found by
 * unwrapping the view's context. A view hosted outside an AppCompatActivity therefore opens
 * nothing.
 */
package galrolor.francelive.francelive.custom

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import galrolor.francelive.francelive.R
import galrolor.francelive.francelive.models.FLNews
import galrolor.francelive.francelive.utils.BookmarkPref
import galrolor.francelive.francelive.utils.ShareUtils

class FLActionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Tag passed to show() for the sheet's fragment transaction.
         */
        var TAG = "BottomSheetDialogFragment"
    }

    var article: FLNews? = null

    init {
        background =
            ContextCompat.getDrawable(context, R.drawable.ic_baseline_more_vert_24)
    }

    /**
     * onRemove runs only on the remove action, after the bookmark is deleted; a null article makes
     * the call do nothing.
     */
    fun onClick(onRemove: () ->Unit = {}) {
        article?.let { article ->
            getFragmentManager(context)?.let { fragmentManager ->
                FLActionsBottomSheet().apply {
                    // The article and callback are assigned right after show(). show() commits a
                    // transaction instead of creating the view at once, so the sheet's
                    // onViewCreated sees them already set.
                    show(fragmentManager, TAG)
                    if (this@FLActionsView.article != null) {
                        this.bookmarkArticle = article
                        this.callback = { action ->
                            when(action) {
                                FLActionsBottomSheet.Actions.SAVE_ARTICLE -> {
                                    saveArticle(article)
                                }
                                FLActionsBottomSheet.Actions.REMOVE_ARTICLE -> {
                                    removeArticle(article)
                                    onRemove()
                                }
                                FLActionsBottomSheet.Actions.SHARE -> {
                                    share(article)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Unwraps themed or tinted contexts until the hosting activity is found.
    private fun getFragmentManager(context: Context): FragmentManager? {
        // Views inflated with a themed context hold a wrapper, not the activity, so the base
        // context is unwrapped step by step; a context that wraps none ends the search with null.
        if (context is AppCompatActivity)
            return context.supportFragmentManager
        else if (context is ContextWrapper)
            return getFragmentManager(context.baseContext)
        return null
    }

    private fun share(article: FLNews) {
        context?.let { ShareUtils.share(it, article) }
    }

    private fun saveArticle(article: FLNews) {
        // The id string is the key that isSaved looks up, both in the sheet and in FLBookmarkView.
        BookmarkPref.addArticle(context, article.idNews.toString(), article)
        makeText(
            context,
            context.getString(R.string.bookmark_add_toast),
            LENGTH_SHORT
        ).show()
    }

    private fun removeArticle(article: FLNews) {
        BookmarkPref.removeArticle(context, article.idNews.toString())
        makeText(
            context,
            context.getString(R.string.bookmark_remove_toast),
            LENGTH_SHORT
        ).show()
    }
}
