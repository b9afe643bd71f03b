/*
 * Handles clicks on VCardContactAdapter rows. Kind 0 mirrors a checkbox into VCFViewerActivity's
 * pending selection, and any other kind opens the row's vCard in VCardViewActivity. The checkbox
 * branch only updates the entry flag and pendingItems and has no select-all handling.
 */
package app.vcf.files

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CheckBox

import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity
import vcf.file.viewer.contactimport.csv.viewer.activities.VCardViewActivity

class VcfItemClickListener(
    val owner: VCardContactAdapter,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner
                val activity = adapter.context as VCFViewerActivity

                val checkBox = v as CheckBox
                val isChecked = checkBox.isChecked

                with(activity) {
                    // position indexes contactsList, and the contains checks keep pendingItems
                    // free of duplicates.
                    val selected = pendingItems
                    val items = contactsList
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
                }
            }
            else -> {
                val adapter = owner
                val cardData = adapter.items[position].vCard

                // The card is handed over through this shared static field, not through the
                // intent, which carries no extras. Each click overwrites the field, so the last
                // click wins.
                VCardContactAdapter.card = cardData

                val intent = Intent(adapter.context, VCardViewActivity::class.java)
                adapter.context.startActivity(intent)
            }
        }
    }
}
