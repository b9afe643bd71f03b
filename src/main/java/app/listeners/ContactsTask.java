/*
 * Runs the loading and writing steps of the create-VCF screen as small tasks that post further
 * instances of this class. Loading (mode 0) fills the activity's selectedNumbers, posts mode 3 for
 * each kept contact and then posts mode 1, which builds the ContactAdapter and stores it in
 * viewMode. Writing (mode 2) walks selectedIds, queries the contacts provider for more fields of
 * each contact, writes one .vcf file, and then posts mode 4 on success or mode 5 on failure. All
 * shared state lives on the activity, and code that needs the adapter depends on mode 1 having run
 * first.
 */
package app.listeners;

import android.view.View;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Address;
import ezvcard.property.Birthday;
import ezvcard.property.Note;
import ezvcard.property.Organization;
import ezvcard.property.StructuredName;
import ezvcard.property.Url;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import app.components.AdContainerBinding;
import app.helpers.AppHelpers;
import app.databinding.ActivityCreateVcfBinding;
import app.models.ContactEntry;
import app.models.PostalAddressEntry;
import app.vcf.files.ContactAdapter;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFfilesActivity;

/**
 * Runnable whose work is picked by mode: 0 loads device contacts, 1 shows the loaded list, 2
 * writes the selected contacts to a .vcf file, 3 updates the loading count text, 5 reports a failed
 * write, and any other value finishes the screen. Modes 0 and 2 touch views only through
 * runOnUiThread or mainHandler posts of new instances.
 */
public final class ContactsTask implements Runnable {
    public final CreateVCFActivity activity;
    /**
     * Picks the branch in run(); 4 has no case of its own and is handled by default.
     */
    public final int mode;

    public ContactsTask(CreateVCFActivity createVCFActivity, int mode) {
        this.mode = mode;
        this.activity = createVCFActivity;
    }

    @Override
    public final void run() {
        CreateVCFActivity createVCFActivity = activity;
        switch (mode) {
            case 0:
                // Columns are read by position below, with index 0 as _id and 1 as display_name,
                // so reordering this array breaks those reads.
                String[] projection = {"_id", "display_name", "photo_uri"};

                ContentResolver contentResolver = createVCFActivity.getContentResolver();
                Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
                Cursor cursor = contentResolver.query(contentUri, projection, null, null, null);

                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(0);
                            String name = cursor.getString(1);
                            Intrinsics.checkNotNull(id);
                            // Numbers come from the activity's getPhoneNumbers, called once for
                            // each contact row.
                            ArrayList<String> phoneNumbers = createVCFActivity.getPhoneNumbers(id);

                            // A null name becomes the empty string, so later length checks and the
                            // vCard name code never see null.
                            String displayName = name == null ? "" : name;

                            // A row is dropped only when it has neither a name nor a number. A
                            // nameless contact with one number is kept under an empty name.
                            if (displayName.length() > 0 || !phoneNumbers.isEmpty()) {
                                ContactEntry contactEntry = new ContactEntry(id, displayName, displayName, phoneNumbers);
                                createVCFActivity.selectedNumbers.add(contactEntry);
                                // Each kept contact posts a mode 3 task. That task reads the size
                                // of selectedNumbers when it runs, so the count it shows may
                                // already include rows read after this one.
                                createVCFActivity.runOnUiThread(new ContactsTask(createVCFActivity, 3));
                            }
                        }
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(cursor, error);
                        }
                    }
                    cursor.close();
                }

                Handler handler = createVCFActivity.mainHandler;
                // Mode 1 is posted only after the whole cursor has been read, so the adapter is
                // built over the finished list.
                handler.post(new ContactsTask(createVCFActivity, 1));
                return;
            case 1:
                // Mode 1 replaces the loading spinner with the select-all box, the create button
                // and the list, then attaches a new adapter over selectedNumbers.
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) createVCFActivity.getBinding().progressBarContactsSpinner;
                linearLayoutCompat.setVisibility(View.GONE);
                CheckBox checkBox = (CheckBox) createVCFActivity.getBinding().checkAllCB;
                checkBox.setVisibility(View.VISIBLE);
                RelativeLayout relativeLayout = (RelativeLayout) createVCFActivity.getBinding().createFile;
                relativeLayout.setVisibility(View.VISIBLE);
                CardView cardView = (CardView) createVCFActivity.getBinding().listLayout;
                cardView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView) ((ActivityCreateVcfBinding) createVCFActivity.getBinding()).recyclerView;
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the layout is not
                // reversed.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(createVCFActivity, 1, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                ((RecyclerView) ((ActivityCreateVcfBinding) createVCFActivity.getBinding()).recyclerView).setHasFixedSize(true);
                // The adapter is kept in viewMode, which the click listener's toggle and the
                // search watcher both read.
                createVCFActivity.viewMode = new ContactAdapter(createVCFActivity, createVCFActivity.selectedNumbers);
                RecyclerView adapterRecyclerView = (RecyclerView) ((ActivityCreateVcfBinding) createVCFActivity.getBinding()).recyclerView;
                ContactAdapter viewMode = createVCFActivity.viewMode;
                adapterRecyclerView.setAdapter(viewMode);
                ContactAdapter contactAdapter = createVCFActivity.viewMode;
                Intrinsics.checkNotNull(contactAdapter);
                // With at least one contact the method stops here, so the ad container is hidden
                // only when the list is empty.
                if (contactAdapter.getContactdetails().size() != 0) return;

                AdContainerBinding adContainerBinding = (AdContainerBinding) createVCFActivity.getBinding().adContainer;
                RelativeLayout adLayout = (RelativeLayout) adContainerBinding.root;
                adLayout.setVisibility(View.GONE);
                return;
            case 2:
                // Builds one vCard per entry of selectedIds, in list order, and appends each
                // card's text here. The loop ends only through the returns after writing, so
                // control never falls through into case 3.
                StringBuilder vcfContent = new StringBuilder();

                ContentResolver cr = createVCFActivity.getContentResolver();

                int count = createVCFActivity.selectedIds.size();
                int index = 0;

                while (true) {
                    // This branch runs once every selected contact has been converted. If
                    // selectedIds were empty it would be reached at once and write an empty file.
                    if (index >= count) {
                        File directory = createVCFActivity.getExternalFilesDir("VCFfiles");
                        File folder = new File(String.valueOf(directory));
                        if (!folder.exists() && !folder.mkdirs()) {
                            Log.e("DirectoryLog :: ", "Problem creating folder");
                        }
                        Log.e("FT :: ", "creating folder".concat(folder.getPath()));

                        // The current time in milliseconds goes into the name, so each run creates
                        // a new file rather than overwriting an earlier one.
                        File newFile = new File(folder.getPath() + "/VCFFile" + System.currentTimeMillis() + ".vcf");

                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(newFile);

                            String vcardString = vcfContent.toString();
                            Intrinsics.checkNotNullExpressionValue(vcardString, "toString(...)");
                            Charset charset = Charsets.UTF_8;
                            byte[] bytes = vcardString.getBytes(charset);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            fileOutputStream.write(bytes);
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            AppHelpers.closeQuietly(fileOutputStream);
                            createVCFActivity.mainHandler.post(new ContactsTask(createVCFActivity, 5));
                            return;
                        }

                        Handler finishHandler = createVCFActivity.mainHandler;
                        // Mode 4 falls into default, which reports success and finishes this
                        // screen.
                        finishHandler.post(new ContactsTask(createVCFActivity, 4));
                        return;
                    }
                    VCard vCard = new VCard();

                    ArrayList<ContactEntry> selectedContacts = createVCFActivity.selectedIds;
                    // An empty display name produces neither a formatted name nor a structured
                    // name on the card.
                    if (selectedContacts.get(index).displayName.length() > 0) {
                        vCard.setFormattedName(selectedContacts.get(index).displayName);
                    }
                    String[] nameDelimiters = {" "};

                    String displayName = selectedContacts.get(index).displayName;
                    if (displayName.length() > 0) {

                        StructuredName structuredName = new StructuredName();
                        // The name is split on single spaces: the first part becomes the given
                        // name, the second the family name, and any further parts are dropped. For
                        // example, "first second third" gives "first" and "second", and a double
                        // space between two words gives an empty family name.
                        List nameParts = StringsKt.split(displayName, nameDelimiters, false, 0);

                        int partCount = nameParts.size();
                        for (int partIndex = 0; partIndex < partCount; partIndex++) {
                            if (partIndex != 0) {
                                if (partIndex == 1) {
                                    structuredName.setFamily((String) nameParts.get(partIndex));
                                }
                            } else {
                                structuredName.setGiven((String) nameParts.get(partIndex));
                            }
                        }
                        vCard.setStructuredName(structuredName);
                    }

                    int phoneCount = selectedContacts.get(index).phones.size();
                    for (int phoneIndex = 0; phoneIndex < phoneCount; phoneIndex++) {
                        // Every stored number is added, with no type attached.
                        vCard.addTelephoneNumber((String) selectedContacts.get(index).phones.get(phoneIndex));
                    }

                    String[] emailProjection = {"data1"};
                    String emailSelection = "contact_id = ?";
                    // Each of the six provider queries for this card filters on the contact's id,
                    // so every selected contact costs six queries.
                    String[] emailSelectionArgs = {selectedContacts.get(index).id};
                    ArrayList<String> emailArray = new ArrayList<>();

                    Uri emailContentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
                    Cursor emailCursor = cr.query(emailContentUri, emailProjection, emailSelection, emailSelectionArgs, null);

                    if (emailCursor != null) {
                        try {
                            while (emailCursor.moveToNext()) {
                                String email = emailCursor.getString(0);
                                // Null and empty values are skipped, so the card never gets a
                                // blank email.
                                if (email != null && email.length() != 0) {
                                    emailArray.add(email);
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(emailCursor, error);
                            }
                        }
                        emailCursor.close();
                    }

                    if (!emailArray.isEmpty()) {
                        int emailCount = emailArray.size();
                        for (int emailIndex = 0; emailIndex < emailCount; emailIndex++) {
                            String emailStr = emailArray.get(emailIndex);
                            vCard.addEmail(emailStr);
                        }
                    }

                    // The positions hold the formatted address, street, city, region, postcode and
                    // country, in the order of the StructuredPostal data columns.
                    String[] postalProjection = {"data1", "data4", "data7", "data8", "data9", "data10"};

                    String postalSelection = "contact_id = ?";
                    String[] postalSelectionArgs = {selectedContacts.get(index).id};
                    ArrayList<PostalAddressEntry> addressArray = new ArrayList<>();

                    Uri postalContentUri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
                    Cursor postalCursor = cr.query(postalContentUri, postalProjection, postalSelection, postalSelectionArgs, null);
                    if (postalCursor != null) {
                        try {
                            while (postalCursor.moveToNext()) {
                                String formattedAddress = postalCursor.getString(0);
                                String street = postalCursor.getString(1);
                                String city = postalCursor.getString(2);
                                String region = postalCursor.getString(3);
                                String postalCode = postalCursor.getString(4);
                                String country = postalCursor.getString(5);

                                formattedAddress = formattedAddress == null ? "" : formattedAddress;
                                street = street == null ? "" : street;
                                city = city == null ? "" : city;
                                region = region == null ? "" : region;
                                postalCode = postalCode == null ? "" : postalCode;
                                country = country == null ? "" : country;

                                // An explicit formatted address wins. Otherwise the non-empty
                                // parts are joined with ", ", and the result is used only to
                                // decide whether the row has any content.
                                StringBuilder formatted = new StringBuilder();
                                if (formattedAddress.length() > 0) {
                                    formatted.append(formattedAddress);
                                } else {
                                    if (street.length() > 0) {
                                        formatted.append(street).append(", ");
                                    }
                                    if (city.length() > 0) {
                                        formatted.append(city).append(", ");
                                    }
                                    if (region.length() > 0) {
                                        formatted.append(region).append(", ");
                                    }
                                    if (postalCode.length() > 0) {
                                        formatted.append(postalCode).append(", ");
                                    }
                                    if (country.length() > 0) {
                                        formatted.append(country);
                                    }
                                }
                                // strip leading and trailing commas
                                String joined = formatted.toString();
                                int start = 0;
                                // Commas are stripped from both ends before the trim. A formatted
                                // value of ",," becomes empty and the row is dropped, while a row
                                // with only the city "Oslo" gives "Oslo, ", which keeps its comma
                                // because the last char is a space, and the row still passes.
                                int end = joined.length() - 1;
                                while (start <= end && joined.charAt(start) == ',') {
                                    start++;
                                }
                                while (end >= start && joined.charAt(end) == ',') {
                                    end--;
                                }
                                String formatedTxt = joined.subSequence(start, end + 1).toString();
                                if (StringsKt.trim((CharSequence) formatedTxt).toString().length() > 0) {
                                    // The stored entry keeps the raw parts and the raw formatted
                                    // value, not the joined text.
                                    addressArray.add(new PostalAddressEntry(formattedAddress, street, city, region, postalCode, country));
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(postalCursor, error);
                            }
                        }
                        postalCursor.close();
                    }
                    int addressCount = addressArray.size();
                    for (int addressIndex = 0; addressIndex < addressCount; addressIndex++) {
                        Address address = new Address();
                        // The five parts are concatenated only to test whether any of them is
                        // non-empty. If one is, all five are set, empty ones as empty strings, and
                        // the formatted address is not used.
                        int partsLength = (addressArray.get(addressIndex).street + addressArray.get(addressIndex).region + addressArray.get(addressIndex).country + addressArray.get(addressIndex).postalCode + addressArray.get(addressIndex).city).length();

                        if (partsLength > 0) {
                            address.setStreetAddress(addressArray.get(addressIndex).street);
                            address.setRegion(addressArray.get(addressIndex).region);
                            address.setCountry(addressArray.get(addressIndex).country);
                            address.setPostalCode(addressArray.get(addressIndex).postalCode);
                            address.setLocality(addressArray.get(addressIndex).city);
                        } else {
                            // With no parts at all, the formatted address becomes the street line,
                            // and an entry with neither is skipped.
                            if (addressArray.get(addressIndex).formatted.length() <= 0) {
                                continue;
                            }
                            address.setStreetAddress(addressArray.get(addressIndex).formatted);
                        }
                        vCard.addAddress(address);
                    }

                    String[] birthdayProjection = {"data1"};
                    // In Data rows the event mimetype with data2 equal to 3 selects events of the
                    // birthday type, and data1 holds the date text.
                    String birthdaySelection = "contact_id = ? AND mimetype = ? AND data2 = ?";
                    String[] birthdaySelectionArgs = new String[3];
                    birthdaySelectionArgs[0] = selectedContacts.get(index).id;
                    birthdaySelectionArgs[1] = "vnd.android.cursor.item/contact_event";
                    birthdaySelectionArgs[2] = "3";
                    ArrayList<String> birthdayArray = new ArrayList<>();

                    Uri birthdayUri = ContactsContract.Data.CONTENT_URI;
                    Cursor birthdayCursor = cr.query(birthdayUri, birthdayProjection, birthdaySelection, birthdaySelectionArgs, null);

                    if (birthdayCursor != null) {
                        try {
                            while (birthdayCursor.moveToNext()) {
                                String birthday = birthdayCursor.getString(0);
                                if (birthday != null && birthday.length() != 0) {
                                    birthdayArray.add(birthday);
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(birthdayCursor, error);
                            }
                        }
                        birthdayCursor.close();
                    }

                    if (!birthdayArray.isEmpty()) {
                        int birthdayCount = birthdayArray.size();
                        for (int birthdayIndex = 0; birthdayIndex < birthdayCount; birthdayIndex++) {
                            String birthdayStr = birthdayArray.get(birthdayIndex);
                            // Each setBirthday replaces the one before, so the last birthday row
                            // read is the one kept. It is stored as the raw text.
                            vCard.setBirthday(new Birthday(birthdayStr));
                        }
                    }

                    // In organization rows data1 holds the company and data4 the job title, and a
                    // row can supply either, both or neither.
                    String[] organizationProjection = {"data1", "data4"};
                    String organizationSelection = "contact_id = ? AND mimetype = ?";
                    String[] organizationSelectionArgs = {selectedContacts.get(index).id, "vnd.android.cursor.item/organization"};
                    ArrayList<String> companiesArray = new ArrayList<>();
                    ArrayList<String> jobTitelsArray = new ArrayList<>();

                    Uri organizationUri = ContactsContract.Data.CONTENT_URI;
                    Cursor organizationCursor = cr.query(organizationUri, organizationProjection, organizationSelection, organizationSelectionArgs, null);

                    if (organizationCursor != null) {
                        try {
                            while (organizationCursor.moveToNext()) {
                                String company = organizationCursor.getString(0);
                                String jobTitle = organizationCursor.getString(1);
                                if (company != null && company.length() != 0) {
                                    companiesArray.add(company);
                                }
                                if (jobTitle != null && jobTitle.length() != 0) {
                                    jobTitelsArray.add(jobTitle);
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(organizationCursor, error);
                            }
                        }
                        organizationCursor.close();
                    }

                    if (!companiesArray.isEmpty()) {
                        int companyCount = companiesArray.size();
                        for (int companyIndex = 0; companyIndex < companyCount; companyIndex++) {
                            String comapnyStr = companiesArray.get(companyIndex);
                            Organization organization = new Organization();
                            organization.getValues().add(comapnyStr);
                            // Each company gets its own one-value Organization, but
                            // setOrganization replaces the previous one, so only the last company
                            // remains. Every title is added separately.
                            vCard.setOrganization(organization);
                        }
                    }
                    for (int titleIndex = 0; titleIndex < jobTitelsArray.size(); titleIndex++) {
                        vCard.addTitle(jobTitelsArray.get(titleIndex));
                    }

                    String[] notesProjection = {"data1"};
                    String notesSelection = "contact_id = ? AND mimetype = ?";
                    String[] notesSelectionArgs = {selectedContacts.get(index).id, "vnd.android.cursor.item/note"};
                    ArrayList<String> notesArray = new ArrayList<>();

                    Uri notesUri = ContactsContract.Data.CONTENT_URI;
                    Cursor notesCursor = cr.query(notesUri, notesProjection, notesSelection, notesSelectionArgs, null);

                    if (notesCursor != null) {
                        try {
                            while (notesCursor.moveToNext()) {
                                String note = notesCursor.getString(0);
                                if (note != null && note.length() != 0) {
                                    notesArray.add(note);
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(notesCursor, error);
                            }
                        }
                        notesCursor.close();
                    }

                    if (!notesArray.isEmpty()) {
                        int noteCount = notesArray.size();
                        for (int noteIndex = 0; noteIndex < noteCount; noteIndex++) {
                            String noteStr = notesArray.get(noteIndex);
                            // Every non-empty note becomes its own NOTE property.
                            vCard.getNotes().add(new Note(noteStr));
                        }
                    }

                    String[] websiteProjection = {"data1"};
                    String websiteSelection = "contact_id = ? AND mimetype = ?";
                    String[] websiteSelectionArgs = {selectedContacts.get(index).id, "vnd.android.cursor.item/website"};
                    ArrayList<String> websiteArray = new ArrayList<>();

                    Uri websiteUri = ContactsContract.Data.CONTENT_URI;
                    Cursor websiteCursor = cr.query(websiteUri, websiteProjection, websiteSelection, websiteSelectionArgs, null);

                    if (websiteCursor != null) {
                        try {
                            while (websiteCursor.moveToNext()) {
                                String website = websiteCursor.getString(0);
                                if (website != null && website.length() != 0) {
                                    websiteArray.add(website);
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(websiteCursor, error);
                            }
                        }
                        websiteCursor.close();
                    }

                    if (!websiteArray.isEmpty()) {
                        int websiteCount = websiteArray.size();
                        for (int websiteIndex = 0; websiteIndex < websiteCount; websiteIndex++) {
                            String websiteStr = websiteArray.get(websiteIndex);
                            // Every non-empty website becomes its own URL property.
                            vCard.getUrls().add(new Url(websiteStr));
                        }
                    }

                    // Ezvcard renders this single card to text, and the added newline separates it
                    // from the next card in the file.
                    String cardText = Ezvcard.write(vCard).go();
                    Intrinsics.checkNotNullExpressionValue(cardText, "go(...)");
                    String vcfFile = cardText.concat("\n");

                    vcfContent.append(vcfFile);
                    index++;
                }
            case 3:
                ((TextView) ((ActivityCreateVcfBinding) createVCFActivity.getBinding()).loadingText).setText("Please Wait...\n" + createVCFActivity.selectedNumbers.size() + " Contacts Found");
                return;
            case 5:
                // Restores the controls and reports the failed write; the screen stays.
                ((CheckBox) createVCFActivity.getBinding().checkAllCB).setVisibility(View.VISIBLE);
                ((LinearLayoutCompat) createVCFActivity.getBinding().progressBarContactsSpinner).setVisibility(View.GONE);
                Toast.makeText(createVCFActivity, "File Could Not Be Created", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Reached for mode 4 after a successful write, and for any other unmatched mode.
                CheckBox selectAllBox = (CheckBox) createVCFActivity.getBinding().checkAllCB;
                selectAllBox.setVisibility(View.VISIBLE);
                LinearLayoutCompat progressLayout = (LinearLayoutCompat) createVCFActivity.getBinding().progressBarContactsSpinner;
                progressLayout.setVisibility(View.GONE);

                Toast.makeText(createVCFActivity, "File Created Successfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(createVCFActivity, VCFfilesActivity.class);
                // finish() removes this screen after the files screen is started, so going back
                // does not return here.
                createVCFActivity.startActivity(intent.putExtra("minetype", "Converted List"));
                createVCFActivity.finish();
                return;
        }
    }
}
