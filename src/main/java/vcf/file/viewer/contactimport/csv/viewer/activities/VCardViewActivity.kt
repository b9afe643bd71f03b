/*
 * Shows one vCard contact as a screen: a header with the formatted name and the first photo that
 * decodes, a list of property rows, an optional banner ad, and call, email and link buttons.
 * onCreate reads the card from the static VCardContactAdapter.card and handles each property type
 * once. Each type becomes one display string, which becomes a PropertyItem shown by
 * PropertyAdapter. While building those strings it stores the last telephone, email and URL values
 * in public fields. The set of property type names it saw decides which action buttons stay
 * visible.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities

import app.vcf.files.VCardContactAdapter
import app.vcf.files.PropertyAdapter
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ResultsViewHolder
import ezvcard.VCard
import ezvcard.property.Address
import ezvcard.property.Birthday
import ezvcard.property.Email
import app.helpers.AppHelpers
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import app.components.AdContainerBinding
import app.listeners.ContactActionListener
import logging.ErrorLogger
import app.models.PropertyItem
import vcf.file.viewer.contactimport.csv.viewer.R
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager

/**
 * The lateinit fields are only assigned inside onCreate, so reading them before onCreate runs
 * throws.
 */
class VCardViewActivity : AppCompatActivity() {

    lateinit var propertyadapter: PropertyAdapter
    lateinit var binding: ResultsViewHolder

    /**
     * Rows for the properties list, one per property type whose display string is neither blank
     * nor the text null, in the order each type first appears on the card.
     */
    lateinit var keylist: ArrayList<PropertyItem>
    @JvmField var telephone = ""
    /**
     * Holds the value of the last email on the card, overwritten once per email while the email
     * row is built.
     */
    @JvmField var email = ""
    /**
     * Holds the value of the last URL on the card, overwritten once per URL while the url row is
     * built.
     */
    @JvmField var url = ""


    /**
     * Builds the whole screen in one pass: views and ad, then property rows from the card, then
     * the name and photo header, then the action buttons chosen from the property types seen.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        // Inflated without a parent; the root must be a LinearLayoutCompat or the cast in the
        // holder constructor throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_results_view, null, false)

        // Fails fast with the missing view's resource name in the message, rather than a bare
        // NullPointerException at a later cast.
        fun requireView(id: Int): View = view.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = ResultsViewHolder(
            view as LinearLayoutCompat,
            AdContainerBinding.bind(requireView(R.id.ad_container)),
            requireView(R.id.share_layout) as CardView,
            requireView(R.id.email_button) as CardView,
            requireView(R.id.name) as TextView,
            requireView(R.id.profile) as AppCompatImageView,
            requireView(R.id.properties) as RecyclerView,
            requireView(R.id.call_button) as CardView
        )
        // The holder's root is the inflated view itself, so the activity shows exactly the layout
        // that was bound.
        setContentView(binding.root as LinearLayoutCompat)


        var prefs: SharedPreferences =
            this.getSharedPreferences("SHARED_PREF_FILE_NAME", MODE_PRIVATE)
        prefs.edit()

        // The banner loads only when both the stored flag and AppOpenManager.adsEnabled are true.
        // The flag defaults to false, so with no stored value the ad container is hidden instead.
        if (prefs.getBoolean("B_ContactDetail", false) && AppOpenManager.adsEnabled == true) {

            AppHelpers.loadBannerAd(
                this,
                (binding.adView as AdContainerBinding).adContainer as FrameLayout,
                (binding.adView as AdContainerBinding).adArea as AppCompatTextView,
                getString(R.string.Banner_ContactDetail)
            )
        } else {
            ((binding.adView as AdContainerBinding).root as RelativeLayout).visibility = View.GONE
        }


        keylist = ArrayList<PropertyItem>()


        // This throws if VCardContactAdapter.card was not set before this activity starts. Nothing
        // else here supplies a card.
        val v_card: VCard = VCardContactAdapter.card!!
        // The card's properties in card order; several of the same type, such as two Email
        // properties, appear as separate entries here.
        var list = v_card.toList()
        Log.d("TAG", "onCreate42: "+list)

        // Each property type name is added once. The list serves both to skip repeats below and,
        // at the end, to decide which action buttons stay visible.
        var list0 = ArrayList<String>()
        for (i in 0 until list.size) {

            // property class name, e.g. "Telephone"
            var key =
                list.get(i).toString().split("[")[0].replace("ezvcard.property.", "").trim()

            // A repeated type is skipped because each branch below already loops over every
            // property of that type. A card with two emails therefore yields one Email row holding
            // both addresses, one per line.
            key = if (list0.contains(key))
                continue else {
                list0.add(key)
                key
            }

            // The key ends up fully lowercased, e.g. "FormattedName" becomes "formattedname", and
            // the branches below match on substrings of it.
            var name = if (key.length > 0) key[0].toString().lowercase() + key.substring(1) else key
            name = name.lowercase()



            // The first branch whose substring matches wins. Any exception inside a branch is
            // logged through ErrorLogger and gives "", which the blank check below then drops.
            // Types matching no branch also give "" and never get a row.
            val m: String = when {

                name.contains("formatt") ->
                    try {

                        // Only the card's first formatted name is shown here, even if it has
                        // several.
                        v_card.formattedName.value

                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""

                    }



                name.contains("structure") ->
                    try {
                        // Given and family names are combined through the string resource
                        // R.string.s_dot_s.
                        getString(
                            R.string.s_dot_s,
                            v_card.structuredName.given,
                            v_card.structuredName.family
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("birthd") -> {

                    // One English-locale formatter is made per birthday row, e.g. 5 March 1990
                    // prints as "Mon, 05-March-1990".
                    val ouputFormat: Format = SimpleDateFormat("EEE, dd-MMMM-yyyy", Locale.ENGLISH)

                    try {

                        // If the first birthday carries free text, that text alone is shown and no
                        // dates are formatted.
                        val text = v_card.birthday.getText()
                        if (text != null) {
                            text
                        } else {
                            var cv = ""
                            for (i in 0 until v_card.birthdays.size) {

                                // Otherwise every birthday's date is formatted and placed on its
                                // own line.
                                var s = (v_card.birthdays.get(i) as Birthday).date
                                cv = cv + ouputFormat.format(s) + "\n"

                            }
                            cv
                        }


                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }
                }


                name.contains("addre")
                ->
                    try{

                   // Each address becomes one line: street, country and region, in that order,
                   // separated by single spaces.
                   var cv = ""

                    for (i in 0 until v_card.addresses.size) {
                        cv = cv + (v_card.addresses.get(i) as Address).streetAddress + " " + (v_card.addresses.get(
                            i
                        ) as Address).country + " " + (v_card.addresses.get(i) as Address).region + "\n"
                    }
                    cv
                } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("birthp")

                ->      try{
                    v_card.birthplace.getText()
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("categorie")

                ->      try{
                    var cv = ""

                    // Every category value goes on its own line.
                    for (i in 0 until v_card.categories.values.size) {
                        cv = cv + v_card.categories.values.get(i) + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("deathd")

                ->        try{
                    // A free-text death date is shown as is; otherwise its date is formatted like
                    // the birthday.
                    v_card.deathdate.getText() ?: SimpleDateFormat("EEE, dd-MMMM-yyyy", Locale.ENGLISH).format(v_card.deathdate.date)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("email")

                ->    try{
                  var cv = ""

                    for (i in 0 until v_card.emails.size) {
                        // Besides building the row, this leaves the email field holding the last
                        // address in the loop.
                        email = (v_card.emails.get(i) as Email).value
                        cv = cv +  email+ "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("title"

                ) ->   try{
                   var cv = ""

                    for (i in 0 until v_card.titles.size) {
                        cv = cv + (v_card.titles.get(i)  as ezvcard.property.Title).value + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("related"

                ) ->  try{
              var cv =""

                    for (i in 0 until v_card.relations.size) {
                        // A relation shows its text when present and falls back to its URI.
                        cv = cv + (v_card.relations.get(i).text ?: v_card.relations.get(i).uri) + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }

                name.contains("gender"

                ) ->   try{
                    // A gender given by its code alone, e.g. "M", shows that code.
                    v_card.gender.getText() ?: v_card.gender.gender
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("role"

                ) ->    try{
                   var cv =""

                    for (i in 0 until v_card.roles.size) {
                        cv = cv + v_card.roles.get(i).value + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("anniversary"

                ) ->    try{
                    // An anniversary stored as a date has no text form, so its date is formatted.
                    v_card.anniversary.getText() ?: SimpleDateFormat("EEE, dd-MMMM-yyyy", Locale.ENGLISH).format(v_card.anniversary.date)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("version"

                ) ->    try{
                    // Shows the card's version string.
                    v_card.version.version
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("telephone"

                ) ->    try{
                   var cv = ""

                    for (i in 0 until v_card.telephoneNumbers.size) {
                        // Leaves the telephone field holding the last number's text; the row lists
                        // every number, one per line.
                        telephone = (v_card.telephoneNumbers.get(i) as ezvcard.property.Telephone).text
                        cv = cv + (v_card.telephoneNumbers.get(i) as ezvcard.property.Telephone).text  + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("url"

                ) ->     try{
                   var cv = ""

                    for (i in 0 until v_card.urls.size) {
                        // Leaves the url field holding the last URL; the row lists all of them.
                        url = (v_card.urls.get(i) as ezvcard.property.Url).value
                        cv = cv + url + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("organization"

                ) ->      try{
                   var cv = ""

                    for (i in 0 until v_card.organizations.size) {

                        // The organization's value list is turned into text and its brackets are
                        // removed. For example, values [Acme, Sales] become "Acme, Sales".
                        cv = cv +

                                (v_card.organizations.get(i) as ezvcard.property.Organization).values.toString()
                                    .replace("[", "")
                                    .replace("]", "") + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("note"

                ) ->     try{
                  var cv = ""

                    for (i in 0 until v_card.notes.size) {
                        cv = cv + (v_card.notes.get(i) as ezvcard.property.Note).value + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("langua"

                ) ->       try{
                  var cv = ""

                    for (i in 0 until v_card.languages.size) {
                        cv = cv + (v_card.languages.get(i) as ezvcard.property.Language).value + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                name.contains("hobby"

                ) ->    try{
                  var cv = ""

                    for (i in 0 until v_card.hobbies.size) {
                        cv = cv + (v_card.hobbies.get(i) as ezvcard.property.Hobby).value + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }

                name.contains("interest"
                ) ->  try{
                    var cv = ""

                    for (i in 0 until v_card.interests.size) {
                        cv = cv + (v_card.interests.get(i) as ezvcard.property.Interest).value + "\n"
                    }
                    cv
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "setAdapter: ", "TAG")
                        ""
                    }


                else -> {
                    ""
                }

            }

            // Strings that trim to "null" are dropped as well as blank ones. For example, a single
            // telephone with no text builds "null\n", which trims to "null", so no row is added.
            if (m.trim() != ""
                &&  m.trim() != "null"
            ) {
                var propertyItem = PropertyItem()
                // The row label keeps the key's original capitals, e.g. "Telephone", not the
                // lowercased name used for matching.
                propertyItem.name =
                    key
                propertyItem.value = m
                keylist.add(propertyItem)
            }

        }

        // The rows are shown top to bottom in a single column.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding.propertiesList as RecyclerView).layoutManager = linearLayoutManager

        propertyadapter = PropertyAdapter()
        // The adapter gets the same list object filled above.
        propertyadapter.items = keylist

        (binding.propertiesList as RecyclerView).adapter = propertyadapter


        // A card with no formatted name makes this throw; the stack trace is printed and the name
        // view keeps its layout text.
        try {
            (binding.nameView as TextView).text = v_card.formattedName.value
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Photos are tried in card order, and the first one whose bytes decode to a bitmap is
        // shown. A photo that fails or throws is skipped; if none decodes, the image view keeps
        // its layout default.
        for (k in 0 until v_card.photos.size) {
            try {

                val bitmap = BitmapFactory.decodeByteArray(
                    v_card.photos.get(k).data, 0, v_card.photos.get(k).data.size
                )
                if (bitmap != null) {
                    (binding.profileImage as AppCompatImageView).setImageBitmap(bitmap)
                    break
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Logs each property type name seen, for debugging only.
        for (m in 0 until list0.size) {
            Log.d("TAG", "dana: " + list0[m])


        }

        // The check uses exact type names from list0, which holds a type even when its row was
        // dropped as blank. The call button can therefore show without a Telephone row. When no
        // Telephone type is present, the button is hidden, and its listener gets code 0.
        if (list0.contains("Telephone")) {

            (binding.callCard as CardView).setOnClickListener(
                ContactActionListener(this, 0))
        } else {

            (binding.callCard as CardView).visibility = View.GONE

        }

        // The email button follows the same rule with the exact name "Email" and code 1.
        if (list0.contains("Email")) {

            (binding.emailCard as CardView).setOnClickListener(
                ContactActionListener(this, 1))
        } else {
            (binding.emailCard as CardView).visibility = View.GONE

        }

        // The link button follows the same rule with the exact name "Url" and code 2.
        if (list0.contains("Url")) {

            (binding.urlCard as CardView).setOnClickListener(
                ContactActionListener(this, 2))
        } else {
            (binding.urlCard as CardView).visibility = View.GONE

        }


    }
}
