/*
 * Shows category strings as rows, each with its text lowercased then capitalised. A tap on a row's
 * button is reported to the listener along with this adapter, the string and the row's position.
 * setItems replaces the whole list and refreshes every row, while removeItem only takes the string
 * out of the list and sends no change notification.
 */
package galrolor.francelive.francelive.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import galrolor.francelive.francelive.databinding.UsercategoriesItemBinding

class FLUserCategoriesAdapter(val context: Context, val listener: (FLUserCategoriesAdapter, String, Int) -> Unit) : RecyclerView.Adapter<FLUserCategoriesAdapter.ViewHolder>() {
    private var items: MutableList<String> = mutableListOf()

    class ViewHolder(
        val context: Context,
        val binding: UsercategoriesItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            adapter: FLUserCategoriesAdapter,
            item: String,
            listener: (FLUserCategoriesAdapter, String, Int) -> Unit
        ) {
            // With the default locale, "SPORTS" and "sPORTS" both become "Sports".
            binding.userCategoriesText.text = item.lowercase(Locale.getDefault()).capitalize(Locale.getDefault())

            binding.userCategoriesButton.setOnClickListener {
                // The position is read when the tap happens, so it reflects where the row sits at
                // that moment.
                listener(adapter, item, layoutPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(context, UsercategoriesItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount() = items.size

    fun setItems(elem: List<String>) {
        // Clearing and refilling copies the elements into the adapter's own list, so later changes
        // to the list passed in do not reach the adapter.
        items.clear()
        items.addAll(elem)
        notifyDataSetChanged()
    }

    fun removeItem(elem: String) {
        items.remove(elem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, items[position], listener)
    }
}
