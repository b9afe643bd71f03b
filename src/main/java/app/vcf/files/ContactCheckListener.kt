/*
 * Handles row clicks for two adapters, chosen by kind. Kind 0 mirrors a contact checkbox into
 * CreateVCFActivity's selection and keeps the select-all box in step. Any other kind opens a file
 * from a FileAdapter behind an ad whose key depends on the list title. Each branch casts the owner
 * unchecked, so the owner must match the kind.
 */
package app.vcf.files

import android.util.Log
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity

class ContactCheckListener(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as ContactAdapter
                val activity = adapter.context as CreateVCFActivity

                val checkBox = v as CheckBox
                val isChecked = checkBox.isChecked

                with(activity) {
                    // position indexes selectedNumbers, so that list must line up with the adapter
                    // rows. The contains checks keep each entry in selectedIds at most once,
                    // however often it is clicked.
                    val selected = selectedIds
                    val items = selectedNumbers
                    val pos = position

                    if (isChecked) {
                        items[pos].selected = true
                        if (!selected.contains(items[pos])) {
                            selected.add(items[pos])
                            Log.i("Added", items[pos].toString())
                        }
                    } else {
                        items[pos].selected = false
                        if (selected.contains(items[pos])) {
                            selected.remove(items[pos])
                            Log.i("Removed", items[pos].toString())
                        }
                    }

                    // With three entries and all three selected, the second test checks the
                    // select-all box. If both lists are empty, both tests pass and the second one
                    // wins.
                    if (selected.size == 0) {
                        allChecked = false
                        binding.checkAllCB.isChecked = false
                    }
                    if (selected.size == items.size) {
                        allChecked = true
                        binding.checkAllCB.isChecked = true
                    }

                    Log.i("sizeeer", "" + selected.size)
                }
            }
            else -> {
                val fileAdapter = owner as FileAdapter
                val pos = position
                // Any title other than the two named ones falls to the saved-files key and
                // OpenViewerAction kind 2.
                when (fileAdapter.title) {
                    "Recent Files" -> {
                        fileAdapter.showAdEveryThird("Int_itemClickRecentFiles", OpenViewerAction(fileAdapter, pos, 0))
                    }
                    "VCF Files" -> {
                        fileAdapter.showAdEveryThird("Int_itemClickVCFViewerFiles", OpenViewerAction(fileAdapter, pos, 1))
                    }
                    else -> {
                        fileAdapter.showAdEveryThird("Int_itemClickSavedFiles", OpenViewerAction(fileAdapter, pos, 2))
                    }
                }
            }
        }
    }
}
