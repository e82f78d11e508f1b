/*
 * Lists a mod's files as rows inflated from item_file, each styled by FilesDialog.styleItemView
 * when its holder is created. Binding puts the file name on the row's label and gives that label a
 * click listener that passes that ModFile to onClick.
 */
package fileslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.ModFile
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.files.FilesDialog

/** One row per file, labelled with its name; a tap hands the file to [onClick]. */
class FilesAdapter(
    private val files: List<ModFile>,
    private val onClick: (Any?) -> Unit
) : RecyclerView.Adapter<FileViewHolder>() {

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FileViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false)
    ).also { FilesDialog.styleItemView(it) }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        (holder.binding.label as TextView).text = file.name
        // The listener is on the label, not the whole row, so only taps on the label count; each
        // rebind replaces it with the new file.
        holder.binding.label.setOnClickListener { onClick(file) }
    }
}

class FileItemBinding(val root: View, val label: TextView)

class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The label is looked up once per holder, here, not on every bind.
     */
    val binding = FileItemBinding(itemView, itemView.findViewById(R.id.label))
}
