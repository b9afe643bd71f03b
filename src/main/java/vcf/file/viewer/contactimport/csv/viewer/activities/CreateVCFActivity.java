/*
 * Builds the contact-list screen: it inflates the layout, checks that every required view exists,
 * and stores the found views in a binding. It then shows or hides a banner based on a stored
 * preference and a global ad flag, and hands a ContactsTask to a single-thread executor so
 * contacts load off the UI thread. It also wires search, back, create-file and select-all
 * handlers. getPhoneNumbers reads a contact's phone numbers from the contacts provider. The
 * executor and a main-looper Handler are created in the constructor and live until onDestroy shuts
 * the executor down.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import app.vcf.files.ContactAdapter;

import base.BaseActivity;

import app.databinding.ActivityCreateVcfBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import app.components.AdContainerBinding;

import app.helpers.AppHelpers;

import app.listeners.ContactClickListener;
import app.listeners.ContactsTask;
import app.listeners.SearchWatcher;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import app.models.ContactEntry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager;

import vcf.file.viewer.contactimport.csv.viewer.R;

import androidx.viewbinding.ViewBindings;

public final class CreateVCFActivity extends BaseActivity {
   /**
    * Null until onCreate has found every required view; read it through getBinding, which fails
    * loudly if it is still unset.
    */
   public ActivityCreateVcfBinding binding;
   /**
    * Set in onCreate from the binding's select-all box, before any click listener is attached.
    */
   public CheckBox checkAllCB;
   public boolean allChecked;
   public ContactAdapter viewMode;
   /**
    * Final, so the same list instances last for the whole activity; only their contents can
    * change.
    */
   public final ArrayList<ContactEntry> selectedIds = new ArrayList<>();
   public final ArrayList<ContactEntry> selectedNumbers = new ArrayList<>();
   /**
    * A single worker thread, so submitted tasks run one at a time in submission order.
    */
   public final ExecutorService executor;
   /**
    * Bound to the main looper, so anything posted here runs on the UI thread.
    */
   public final Handler mainHandler;

   /**
    * Returns the binding if it is set; otherwise the Kotlin intrinsic throws
    * UninitializedPropertyAccessException naming "binding", so the following throw null is never
    * reached.
    */
   public final ActivityCreateVcfBinding getBinding() {
      ActivityCreateVcfBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * Blocking content-provider query for one contact's numbers, restricted to the data1 column and
    * the given contact_id. It returns an empty list when the cursor is null or has no rows.
    * Numbers keep the provider's row order, and duplicates are kept.
    */
   public final ArrayList getPhoneNumbers(String id) {
      ArrayList list = new ArrayList();
      String[] projection = new String[]{"data1"};
      String selection = "contact_id = ?";
      String[] selectionArgs = new String[]{id};
      // A null sort order leaves the row order to the provider's default.
      Cursor cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, (String)null);
      if (cursor != null) {
         try {
            while (cursor.moveToNext()) {
               String number = cursor.getString(0);
               // Null and empty numbers are skipped, so callers never see blank entries.
               if (number != null && number.length() != 0) {
                  list.add(number);
               }
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(cursor, e);
            }
         }
         // Only reached when the loop finishes normally, so the cursor is closed exactly once on
         // each path.
         cursor.close();
      }

      return list;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflated with no parent and attachToRoot false; the root is later cast to RelativeLayout
      // and used as the content view.
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_create_vcf, null, false);
      // Each required view is looked up in turn; missingId names the one reported if absent.
      int missingId = R.id.ad_container;
      View adContainerView = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainerView != null) {
         AdContainerBinding adContainer = AdContainerBinding.bind(adContainerView);
         missingId = R.id.contacts_rv;
         RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.contacts_rv);
         if (recyclerView != null) {
            missingId = R.id.create_file;
            RelativeLayout layout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.create_file);
            if (layout != null) {
               missingId = R.id.back_button;
               ImageView backButton = (ImageView)ViewBindings.findChildViewById(rootView, R.id.back_button);
               if (backButton != null) {
                  missingId = R.id.progress_layout;
                  LinearLayoutCompat contentLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.progress_layout);
                  if (contentLayout != null) {
                     missingId = R.id.select_all_text;
                     // This view, like search_layout, toolbar, header_layout and title, is only
                     // checked for presence and is not stored in the binding.
                     if ((TextView)ViewBindings.findChildViewById(rootView, R.id.select_all_text) != null) {
                        missingId = R.id.no_result_layout;
                        LinearLayoutCompat actionsLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.no_result_layout);
                        if (actionsLayout != null) {
                           missingId = R.id.progress_text;
                           TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, R.id.progress_text);
                           if (messageText != null) {
                              missingId = R.id.search_layout;
                              if ((RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.search_layout) != null) {
                                 missingId = R.id.search_card;
                                 CardView searchCard = (CardView)ViewBindings.findChildViewById(rootView, R.id.search_card);
                                 if (searchCard != null) {
                                    missingId = R.id.search_edit;
                                    EditText searchEditText = (EditText)ViewBindings.findChildViewById(rootView, R.id.search_edit);
                                    if (searchEditText != null) {
                                       missingId = R.id.select_all;
                                       CheckBox checkAllBox = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.select_all);
                                       if (checkAllBox != null) {
                                          missingId = R.id.toolbar;
                                          if ((RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.toolbar) != null) {
                                             missingId = R.id.header_layout;
                                             if ((LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.header_layout) != null) {
                                                missingId = R.id.title;
                                                if ((AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.title) != null) {
                                                   // Built only after all lookups succeed, so
                                                   // getBinding cannot throw from here on.
                                                   this.binding = new ActivityCreateVcfBinding((RelativeLayout)rootView, adContainer, recyclerView, layout, backButton, contentLayout, actionsLayout, messageText, searchCard, searchEditText, checkAllBox);
                                                   this.setContentView((RelativeLayout)this.getBinding().root);
                                                   // Mode 0 is private mode, so only this app can read
                                                   // the file.
                                                   SharedPreferences sharedPreferences = this.getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
                                                   Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                                   // The banner loads only when both the stored flag
                                                   // and the global ad flag are true. A missing key
                                                   // reads as false, and in that case the ad
                                                   // container's root is hidden with GONE instead.
                                                   if (sharedPreferences.getBoolean("B_ContactList", false) && AppOpenManager.adsEnabled) {
                                                      FrameLayout adFrame = (FrameLayout)((AdContainerBinding)this.getBinding().adContainer).adContainer;
                                                      Intrinsics.checkNotNullExpressionValue(adFrame, "adContainer");
                                                      AppCompatTextView adArea = (AppCompatTextView)((AdContainerBinding)this.getBinding().adContainer).adArea;
                                                      Intrinsics.checkNotNullExpressionValue(adArea, "adArea");
                                                      String adUnitId = this.getString(R.string.Banner_ContactList);
                                                      Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                                                      AppHelpers.loadBannerAd(this, adFrame, adArea, adUnitId);
                                                   } else {
                                                      ((RelativeLayout)((AdContainerBinding)this.getBinding().adContainer).root).setVisibility(View.GONE);
                                                   }

                                                   // The select-all box is copied into the field so
                                                   // other code can reach it without going through the
                                                   // binding.
                                                   CheckBox checkAll = (CheckBox)this.getBinding().checkAllCB;
                                                   Intrinsics.checkNotNullParameter(checkAll, "<set-?>");
                                                   this.checkAllCB = checkAll;
                                                   // Contact loading is queued on the background
                                                   // thread, and onCreate does not wait for it to
                                                   // finish.
                                                   ContactsTask contactsTask = new ContactsTask(this, 0);
                                                   this.executor.execute(contactsTask);
                                                   // Added after the load task is queued, so typing can
                                                   // begin while contacts are still loading.
                                                   SearchWatcher searchWatcher = new SearchWatcher(this);
                                                   ((EditText)this.getBinding().searchEditText).addTextChangedListener(searchWatcher);
                                                   // The integer passed to ContactClickListener picks
                                                   // the action: 0 for the back button, 1 for
                                                   // create-file and 2 for select-all.
                                                   View.OnClickListener clickListener;
                                                   clickListener = new ContactClickListener(this, 0);
                                                   ((ImageView)this.getBinding().backButton).setOnClickListener(clickListener);
                                                   clickListener = new ContactClickListener(this, 1);
                                                   ((RelativeLayout)this.getBinding().createFile).setOnClickListener(clickListener);
                                                   View checkAllView = this.checkAllCB;
                                                   if (checkAllView == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("checkAllCB");
                                                      throw null;
                                                   }
                                                   checkAllView.setOnClickListener(new ContactClickListener(this, 2));
                                                   // Returning here skips the missing-view exception
                                                   // below, which is reached only when a lookup fails.
                                                   return;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // The name comes from the last id tried. For example, if search_edit is absent, missingId is
      // R.id.search_edit and the message ends with that view's resource name.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroy() {
      // After shutdown, any further execute call on this executor is rejected, so no new work may
      // be queued from this activity.
      super.onDestroy();
      // The background thread ends once a queued load or write is done.
      this.executor.shutdown();
   }

   /**
    * The executor and handler are created at construction, before onCreate, so both exist for the
    * activity's whole life.
    */
   public CreateVCFActivity() {
      ExecutorService service = Executors.newSingleThreadExecutor();
      // Fails fast if the factory returns null, so the final executor field always holds a usable
      // service.
      Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadExecutor(...)");
      this.executor = service;
      this.mainHandler = new Handler(Looper.getMainLooper());
   }
}
