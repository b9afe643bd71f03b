/*
 * Shows contacts as RecyclerView cards with a tinted background, initials, name, all phone numbers
 * and a selection checkbox, and supports search through a Filter. Rows are bound from
 * contactdetails, which the filter empties and refills. allContacts keeps a copy taken at
 * construction, so every search runs against the full set. Selection state lives in
 * CreateVCFActivity through a per-row ContactCheckListener and is mirrored back into each checkbox
 * from the entry's selected flag.
 */
package app.vcf.files

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import java.util.ArrayList
import java.util.Locale

import app.holders.ServiceHolder
import app.util.XorWowRandom

import vcf.file.viewer.contactimport.csv.viewer.R
import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity
import app.models.ContactEntry

class ContactAdapter(
    val context: Context,
    val contactdetails: ArrayList<ContactEntry>
) : RecyclerView.Adapter<LinearHolder>(), Filterable {

    var checkboxVisible: Boolean = false

    val query: String = ""

    override fun getItemCount(): Int = contactdetails.size

    override fun onBindViewHolder(holder: LinearHolder, position: Int) {
        val b = holder.binding
        val card = b.card
        // random generator seeded with the nanosecond clock, so rows bound in one millisecond still
        // differ, warmed up before use
        val seed = System.nanoTime()
        val seed0 = seed.toInt()
        // The low and high 32 bits of the clock seed separate state words.
        val seed1 = (seed shr 32).toInt()
        val rng = XorWowRandom()
        rng.w = seed0
        rng.x = seed1
        rng.y = 0
        rng.z = 0
        rng.v = seed0.inv()
        rng.addend = (seed0 shl 10) xor (seed1 ushr 4)
        if ((seed0 or seed1 or rng.v) == 0) throw IllegalArgumentException("Initial state must have at least one non-zero element.")
        for (j in 0 until 64) rng.nextInt()
        // Each channel is 225 plus its own draw, so the tint changes every time a row is rebound,
        // not once per contact.
        card.setCardBackgroundColor(
            Color.rgb(
                rng.nextIntUntil31() + 225,
                rng.nextIntUntil31() + 225,
                rng.nextIntUntil31() + 225
            )
        )
        val displayName = contactdetails[position].name
        b.nameText.text = displayName
        val parts = displayName.split(" ")
        // The name is split on single spaces, so repeated spaces give empty parts that mapNotNull
        // drops: "ann  lee" yields AL, and a blank name yields no initials.
        b.initialsText.text = parts.mapNotNull { it.firstOrNull()?.toString()?.uppercase(Locale.ROOT) }.joinToString("")
        var allPhones = ""
        // Each number is followed by a newline, the last one included, so two numbers give 111,
        // newline, 222, newline.
        for (i in 0 until contactdetails[position].phones.size) allPhones += contactdetails[position].phones[i] + "\n"
        b.phonesText.text = allPhones
        checkboxVisible = true
        // The listener keeps this bind's position, so rows must be rebound after the list changes
        // for clicks to reach the right entry.
        val clickListener = ContactCheckListener(this, position, 0)
        b.checkBox.setOnClickListener(clickListener)
        if (query == "") {
            if (checkboxVisible) {
                b.checkBox.visibility = View.VISIBLE
                (context as CreateVCFActivity).checkAllCB.visibility = View.VISIBLE
            } else {
                b.checkBox.visibility = View.GONE
                (context as CreateVCFActivity).checkAllCB.visibility = View.GONE
            }
            // The check state is restored from the entry on every bind because a recycled view
            // still shows the previous row's check.
            b.checkBox.isChecked = contactdetails[position].selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinearHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_contact_item, parent, false)
        // id of the child looked up last, reported when it is missing
        var missingId = R.id.contact_card
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.contact_card)
        if (card != null) {
            missingId = R.id.contact_check
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.contact_check)
            if (checkBox != null) {
                missingId = R.id.initials
                val initialsView = ViewBindings.findChildViewById<TextView>(view, R.id.initials)
                if (initialsView != null) {
                    missingId = R.id.contact_name
                    val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.contact_name)
                    if (nameView != null) {
                        missingId = R.id.contact_numbers
                        val phonesView = ViewBindings.findChildViewById<TextView>(view, R.id.contact_numbers)
                        if (phonesView != null) {
                            return LinearHolder(
                                ServiceHolder(view as LinearLayoutCompat, card, checkBox, initialsView, nameView, phonesView)
                            )
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. missingId names the first missing child: a layout without
        // R.id.initials reports that ID even though the card and checkbox were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This is a copy rather than the same list because the filter clears contactdetails in place.
     * Without the copy, the first search would wipe the source it filters from.
     */
    val allContacts: ArrayList<ContactEntry> = ArrayList<ContactEntry>(contactdetails)

    val contactFilter: ContactFilter = ContactFilter(this@ContactAdapter)

    override fun getFilter(): Filter {
        return contactFilter
    }
}
