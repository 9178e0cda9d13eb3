/*
 * Lists the categories stored through UserCategoriesPref and lets the user delete them one at a
 * time. When the view is created, the fragment binds the layout, fills the RecyclerView or shows
 * the empty message, then sets up the host activity's navigation bar. The adapter's callback opens
 * a confirmation dialog. Confirming the dialog deletes the category from storage and from the
 * adapter, and shows the empty message once nothing is left. The host must be FLMainActivity,
 * because the activity is cast to that type.
 */
package galrolor.francelive.francelive.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import galrolor.francelive.francelive.R
import galrolor.francelive.francelive.activities.FLMainActivity
import galrolor.francelive.francelive.adapters.FLUserCategoriesAdapter
import galrolor.francelive.francelive.databinding.FragmentUsercategoriesBinding
import galrolor.francelive.francelive.utils.UserCategoriesPref

class FLUserCategoriesFragment : Fragment(R.layout.fragment_usercategories) {
    private var binding: FragmentUsercategoriesBinding? = null
    private var flActivity: FLMainActivity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This unchecked cast throws if the fragment is attached to any other activity, or to no
        // activity at all.
        flActivity = activity as FLMainActivity

        binding = FragmentUsercategoriesBinding.bind(view)

        construct()

        initNavbar()
    }

    /**
     * The navbar belongs to the host activity and is shared, so it is set up again each time this
     * view is created. setOnClickListener replaces any earlier back-button listener with one that
     * calls back(true).
     */
    fun initNavbar() {
        flActivity?.apply {
            setBackButtonHidden(false, true)
            setRightButtonHidden(true)

            navBackButton.setOnClickListener {
                back(true)
            }
        }
    }

    private fun construct() {
        val categoryList = UserCategoriesPref.loadUserCategories(requireContext())
        // When the list is empty, no adapter is attached, so the RecyclerView stays blank and only
        // the empty text is shown.
        if (categoryList.isNotEmpty()) {
            binding?.let { b ->
                val adapter = FLUserCategoriesAdapter(requireContext()) { ad, item, position ->
                    showRemoveDialog(ad, item, position)
                }
                adapter.setItems(categoryList)
                b.userCategoriesRecyclerView.adapter = adapter
            }
        } else {
            binding?.userCategoriesEmptyTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * The item and position are captured when the callback fires. The delete button passes them
     * unchanged to removeItem, and the cancel button only dismisses the dialog.
     */
    private fun showRemoveDialog(adapter: FLUserCategoriesAdapter, item: String, position: Int) {
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()

        dialog?.apply {
            setMessage(getString(R.string.settings_category_dialog_title))
            setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.settings_category_dialog_delete)
            ) { _, _ ->
                removeItem(adapter, item, position)
            }
            setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.settings_category_dialog_cancel)
            ) { _, _ ->
                dismiss()
            }

            show()
        }
    }

    private fun removeItem(adapter: FLUserCategoriesAdapter, item: String, position: Int) {
        // Storage is updated first, so a category deleted here stays gone the next time the
        // fragment loads.
        UserCategoriesPref.removeCategory(requireContext(), item)

        adapter.removeItem(item)
        // notifyItemRemoved only tells the RecyclerView that one row is gone, so position must be
        // the removed item's index in the adapter.
        adapter.notifyItemRemoved(position)

        // display message if adapter is empty
        if (adapter.itemCount == 0) {
            binding?.userCategoriesEmptyTextView?.visibility = View.VISIBLE
        }
    }
}
