/*
 * Lists the files attached to a request. submit replaces the whole list and redraws it, and each
 * row's remove button hands its file to onRemove. The rows change only when the caller submits a
 * new list.
 */
package app.request

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.ItemFile
import ru.pelveza.R

/** The files attached to the request form: name, size in kB and a remove button each. */
class FilesAdapter(private val onRemove: (ItemFile) -> Unit) : RecyclerView.Adapter<FilesAdapter.FileHolder>() {
    private val files = ArrayList<ItemFile>()

    fun submit(list: List<ItemFile>) {
        files.clear()
        files.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false))

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val file = files[position]
        holder.name.text = file.fileName
        // fileSize goes into the file_size_kb format as stored; nothing converts it here.
        holder.size.text = holder.itemView.context.getString(R.string.file_size_kb, file.fileSize)
        // Captures the file, not the position, so the tap reports the file this row was bound to.
        holder.remove.setOnClickListener { onRemove(file) }
    }

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        val name: TextView = view.findViewById(R.id.file_name)
        val size: TextView = view.findViewById(R.id.file_size)
        val remove: View = view.findViewById(R.id.button_remove_file)
    }
}
