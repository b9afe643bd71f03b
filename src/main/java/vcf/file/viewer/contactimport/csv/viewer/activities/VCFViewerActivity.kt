/*
 * Reads a file path from the launching intent, moves it to the end of a Paper-stored recent list,
 * and, if the file exists, hands the activity to VcfParseTask on a single background thread. When
 * contacts permission comes back granted for request code 100, it queues ContactImportTask on that
 * same thread, so an import always runs after any parse already queued. The companion's builder
 * turns one VCard into an ordered batch of provider inserts, where every data row refers back to
 * the raw-contact insert at index 0. The executor, main-thread handler and pending list are public
 * so those tasks can reach them through the activity.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities

import android.content.ContentProviderOperation
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.AppHelpers
import app.listeners.ContactImportTask
import app.listeners.ImportClickListener
import app.listeners.VcfParseTask
import ezvcard.VCard
import ezvcard.parameter.AddressType
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import io.paperdb.Paper
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import bindings.LayoutBinding
import model.ContactItem
import vcf.file.viewer.contactimport.csv.viewer.R
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager

class VCFViewerActivity : base.BaseActivity() {
    lateinit var binding: LayoutBinding
    /**
     * Stays empty when the intent has no usable "filepath" extra. File("") does not exist, so no
     * background task is queued in that case.
     */
    var filePath = ""
    lateinit var sourceFile: File
    lateinit var contactsList: ArrayList<ContactItem>
    /**
     * A single-thread executor runs tasks one at a time in the order they are submitted, so a
     * later import cannot overlap the parse task.
     */
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Runnables posted here run on the UI thread, even when they are posted from the background
     * executor.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val pendingItems = ArrayList<Any>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(ImportClickListener(this, 0))
        // Mode 0 is MODE_PRIVATE. The same preferences supply the per-screen banner flag read
        // below.
        var dataPreferences: SharedPreferences? = getSharedPreferences("SHARED_PREF_FILE_NAME", 0)
        val preferencesEditor = dataPreferences!!.edit()

        // The banner loads only when both the stored B_VCFViewer flag and the global
        // AppOpenManager.adsEnabled are true. Otherwise the whole ad area is hidden rather than
        // left empty.
        if (dataPreferences.getBoolean("B_VCFViewer", false) && AppOpenManager.adsEnabled) {
            AppHelpers.loadBannerAd(
                this,
                this.binding.adBinding.adContainer as FrameLayout,
                this.binding.adBinding.adArea as AppCompatTextView,getString(R.string.AD_JSON_MAIN_BANNER_KEY_VALUE)
            )
        } else {
            this.binding.adBinding.root.visibility = View.GONE


        }
        contactsList = ArrayList()
        // Missing extras make the !! throw, and a non-String value makes the cast throw. Either
        // exception is caught and logged, and filePath keeps its default.
        try {
            val i =intent
            val b=i.extras
            filePath = b!!["filepath"] as String
        } catch (e:Exception) {
            e.printStackTrace()
        }

        var filePath1 = filePath
        // Record the opened file as the most recent entry, without duplicates
        io.paperdb.Paper.init(this)
        // Paper returns the given empty list when "mrecent" has never been written.
        var newPathArray =
            io.paperdb.Paper.book().read("mrecent", ArrayList<String>())

        // Removing and then appending moves an existing path to the end, so the newest entry is
        // always last and each path appears at most once. Example: [a, b, c] opening b becomes [a,
        // c, b].
        if (newPathArray != null && newPathArray.size != 0) {
            if (newPathArray.contains(filePath1)) newPathArray.remove(filePath1)
            newPathArray.add(filePath1)
            io.paperdb.Paper.book().write("mrecent", newPathArray)
            // The list is read again only so that each stored entry can be logged.
            val newALl =
                io.paperdb.Paper.book().read("mrecent", ArrayList<String>())!!
            for (i in newALl.indices){
                Log.d(
                    "ContentValues",
                    ":" + newALl[i]
                )
            }
        } else {
            // This is the first entry ever, so a fresh one-item list is stored.
            val currentP = ArrayList<String>()
            currentP.add(filePath1)
            io.paperdb.Paper.book().write("mrecent", currentP)
        }

        contactsList = ArrayList()

        sourceFile = File(filePath)
        // Parsing is scheduled only for a file that exists. Otherwise contactsList stays empty and
        // nothing runs in the background.
        if (sourceFile.exists()) run {
            backgroundExecutor.execute(VcfParseTask(this, 0))

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The background thread ends once a queued parse or import is done.
        backgroundExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored here.
        if (requestCode == 100) {
            // Only the first grant result is checked. An empty array, as when the request is
            // cancelled, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Fresh holders are created for each import run, the int starting at 0, and are
                // passed by reference into the task.
                val  errorHolder= Ref.IntRef()
                val r= Ref.ObjectRef<String>()
                r.element=""
                val task:Runnable = ContactImportTask(this@VCFViewerActivity ,errorHolder,r)
                // The import waits behind any parse still running on the single background thread.
                backgroundExecutor.execute(task)

            } else {
                Toast.makeText(this,"You Cant Use this Functionality without the Permission",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }


    companion object {
        /**
         * Index 0 is always the RawContacts insert, with null account type and name. Every later
         * row fills RAW_CONTACT_ID through withValueBackReference(…, 0), so that insert must stay
         * first when operations are reordered or added. A card with no name, numbers, emails or
         * addresses yields just that one operation.
         */
        @JvmStatic fun buildContactOperations(vCard: VCard): ArrayList<ContentProviderOperation> {
            val ops = ArrayList<ContentProviderOperation>()
            // Create a new contact
            val contactOp = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
            ops.add(contactOp)

            // Add structured name
            val structuredName = vCard.structuredName
            if (structuredName != null) {

                // Missing parts become empty strings and the result is trimmed. Example: given
                // "Ana" with no family name gives "Ana " and then "Ana".
                val formattedName =((structuredName.given ?: "") + " " + (structuredName.family ?: "")).trim()

                val nameOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, formattedName)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, structuredName.given)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, structuredName.family)
                    .build()
                ops.add(nameOp)
            }

            // Add formatted name
            val formattedName = vCard.formattedName
            // This is independent of the structured-name block, so a card with both gets two
            // StructuredName rows, this one carrying only the display name.
            if (formattedName!=null) {
                val query =formattedName.value.toString()

                val nameOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, query)
                    .build()
                ops.add(nameOp)
            }

            // Add phone numbers
            for (phone in vCard.telephoneNumbers) {
                val phoneType = phone.types
                // The first matching branch wins in the order HOME, WORK, CELL, FAX. A number
                // tagged both CELL and WORK is stored as TYPE_WORK, and a FAX tag maps to the
                // home-fax type.
                val phoneTypeValue = when {
                    phoneType.contains(TelephoneType.HOME) -> ContactsContract.CommonDataKinds.Phone.TYPE_HOME
                    phoneType.contains(TelephoneType.WORK) -> ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                    phoneType.contains(TelephoneType.CELL) -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    phoneType.contains(TelephoneType.FAX) -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME
                    else -> ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
                }
                val numberOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.text)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneTypeValue)
                    .build()
                ops.add(numberOp)
            }

            // Add email addresses
            for (email in vCard.emails) {
                val emailType = email.types
                // HOME is checked before WORK, so an email tagged with both is stored as home. Any
                // other or missing type becomes TYPE_OTHER.
                val emailTypeValue = when {
                    emailType.contains(EmailType.HOME) -> ContactsContract.CommonDataKinds.Email.TYPE_HOME
                    emailType.contains(EmailType.WORK) -> ContactsContract.CommonDataKinds.Email.TYPE_WORK
                    else -> ContactsContract.CommonDataKinds.Email.TYPE_OTHER
                }
                val emailOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.value)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, emailTypeValue)
                    .build()
                ops.add(emailOp)
            }

            // Add addresses
            for (address in vCard.addresses) {
                val addressType = address.types
                val addressTypeValue = when {
                    addressType.contains(AddressType.HOME) -> ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME
                    addressType.contains(AddressType.WORK) -> ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK
                    else -> ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER
                }
                // The four parts are always joined with single spaces and absent parts left empty.
                // Example: street S, no locality, region R, postcode P gives "S  R P", with a
                // double space. Only this formatted string is stored, not the separate fields.
                val addressString = StringBuilder()
                addressString.append(address.streetAddress ?: "").append(" ")
                addressString.append(address.locality ?: "").append(" ")
                addressString.append(address.region ?: "").append(" ")
                addressString.append(address.postalCode ?: "")
                val addressOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, addressString.toString())
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, addressTypeValue)
                    .build()
                ops.add(addressOp)
            }

            // The operations come back in card order: raw contact, structured name, formatted
            // name, phones, emails, then addresses.
            return ops
        }
    }
}
