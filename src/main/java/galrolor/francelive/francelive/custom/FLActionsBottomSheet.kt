/*
 * Shows a bottom sheet with share and bookmark buttons for one article, reports the chosen action
 * through callback, then dismisses itself. The bookmark button's icon and label depend on whether
 * the article's id is among the stored bookmark keys. bookmarkArticle must be set before the view
 * is created, or the buttons are never wired.
 */
package galrolor.francelive.francelive.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import galrolor.francelive.francelive.R
import galrolor.francelive.francelive.databinding.LayoutActionsModalBottomSheetBinding
import galrolor.francelive.francelive.models.FLNews
import galrolor.francelive.francelive.utils.BookmarkPref

class FLActionsBottomSheet :
    BottomSheetDialogFragment() {
    /**
     * Holds the layout inflated in onCreateView and is null before then, so every use goes through
     * safe calls.
     */
    private var binding: LayoutActionsModalBottomSheetBinding? = null

    /**
     * Receives the chosen action; the default does nothing, so unless a caller assigns one, a tap
     * only dismisses the sheet.
     */
    var callback: (Actions) -> Unit = {}

    var bookmarkArticle: FLNews? = null

    /**
     * True only when a stored key equals the article's id as a string and that key is non-empty; a
     * null article or no match gives false. For example, id 42 matches the stored key "42".
     */
    private fun isSaved(): Boolean {
        return bookmarkArticle?.let {
            BookmarkPref.loadArticles(requireContext())
                .find { key ->
                    key == it.idNews.toString()
                }?.isNotEmpty()
        } ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutActionsModalBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an article neither button gets a listener, so taps do nothing.
        if (bookmarkArticle != null) {
            update()

            binding?.shareButton?.setOnClickListener {
                callback(Actions.SHARE)
                dismiss()
            }

            binding?.bookmarkButton?.setOnClickListener {
                callback(
                    if (isSaved()) {
                        Actions.REMOVE_ARTICLE
                    } else {
                        Actions.SAVE_ARTICLE
                    }
                )
                dismiss()
            }
        }
    }

    fun update() {
        var bookmarkImg = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_bookmark_outline_white
        )

        var bookmarkTitle = context?.getString(R.string.bookmark_add)

        if (isSaved()) {
            bookmarkImg =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_filled_white)
            bookmarkTitle = context?.getString(R.string.bookmark_remove)
        }

        binding?.bookmarkButton?.setCompoundDrawablesWithIntrinsicBounds(
            bookmarkImg,
            null,
            null,
            null
        )
        binding?.bookmarkButton?.text = bookmarkTitle
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    enum class Actions {
        SAVE_ARTICLE, REMOVE_ARTICLE, SHARE
    }
}
