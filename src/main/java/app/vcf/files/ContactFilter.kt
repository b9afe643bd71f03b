/*
 * Filters a ContactAdapter's contacts by a search string, running performFiltering off the main
 * thread, and swaps the matches into the adapter's visible list. Matching always starts from
 * allContacts, so both narrowing and widening a search work. publishResults then replaces
 * contactdetails in place and redraws every row.
 */
package app.vcf.files

import android.widget.Filter

import java.util.ArrayList
import java.util.Locale

import app.models.ContactEntry

class ContactFilter(
    val adapter: ContactAdapter
) : Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results = ArrayList<ContactEntry>()

        if (constraint == "" || constraint.length == 0) {
            results.addAll(adapter.allContacts)
        } else {
            val query = constraint.toString().lowercase(Locale.ROOT)
            // strip leading and trailing whitespace and control characters
            var start = 0
            var end = query.length - 1
            var notDone = false
            while (start <= end) {
                val ch = if (notDone) query[end] else query[start]
                val whitespace = ch <= ' ' || ch == ' '
                if (!notDone) {
                    if (whitespace) start++ else notDone = true
                } else {
                    if (whitespace) end-- else break
                }
            }
            // For "  Ann " the loops leave start at 2 and end at 4, giving "ann" after
            // lowercasing.
            val normalizedQuery = query.subSequence(start, end + 1).toString()
            for (contact in adapter.allContacts) {
                val name = contact.name.lowercase(Locale.ROOT)
                // A name matches on any substring, but a phone only matches when one entry equals
                // the whole query, so a partial number finds nothing.
                if (name.contains(normalizedQuery) ||
                    contact.phones.contains(normalizedQuery)
                ) {
                    results.add(contact)
                }
            }
        }
        val out = FilterResults()
        out.values = results
        return out
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        adapter.contactdetails.clear()
        adapter.contactdetails.addAll(results.values as ArrayList<ContactEntry>)
        adapter.notifyDataSetChanged()
    }
}
