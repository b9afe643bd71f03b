/*
 * Builds the main screen. The constructor registers an activity-result launcher, and onCreate
 * inflates the drawer layout and resolves every required child view by ID, throwing a
 * NullPointerException that names the first one missing. After setting the content view, onCreate
 * asks for legacy storage permissions on API 30 and below and obtains a shared FirebaseAnalytics
 * instance. It loads a banner only when the "BannerMain" preference and AppOpenManager.adsEnabled
 * are both true, then configures the start-side drawer and wires the toolbar icons, a drawer
 * listener and a back-press callback. The binding field is set once in onCreate and read through
 * getBinding, which throws if called before that.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import adevents.AdLoadListener;

import app.components.ActionHandler;

import navigation.DrawerStateListener;
import android.view.Gravity;
import android.view.MenuItem;

import app.listeners.MainMenuClickListener;

import drawerconfig.DrawerSettings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import activityresult.ActivityResultRegistry;

import app.helpers.SharedPrefHelper;
import app.databinding.ActivityMainBinding;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import result.ActivityResultLauncher;
import result.LifecycleContainer;
import result.RegistrationCallback;

import contracts.ActivityResultContract;

import base.BaseActivity;

import analytics.AnalyticsHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import bindings.LayoutBinding;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager;
import vcf.file.viewer.contactimport.csv.viewer.drawer.DDrawerLayout;

import androidx.viewbinding.ViewBindings;

import firebase.FirebaseAppHolder;

import requests.ConstantHolder;

import banners.AdRequest;
import banners.AdSize;
import banners.BannerAdView;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

/**
 * Registered as the NavigationView's item listener in onCreate, but onNavigationItemSelected
 * handles no items.
 */
public final class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int defaultIndex = 0;
    /**
     * Only permission results carrying this request code are acted on in
     * onRequestPermissionsResult.
     */
    public final int permissionRequestCode = 2;
    /**
     * Final, so it must be assigned in the constructor; it is bound to the same registry, key and
     * contract as the observer registered there.
     */
    public final ActivityResultLauncher activityResultLauncher;
    public ActivityMainBinding binding;

    public SharedPrefHelper sharedPrefs;
    public FirebaseAnalytics analytics;

    /**
     * Registration has to happen here, before the activity's lifecycle reaches STARTED. It builds
     * a unique key, attaches a RegistrationCallback observer to the lifecycle and stores the key's
     * LifecycleContainer in the registry's map.
     */
    public MainActivity() {
        ActivityResultContract contract = new ActivityResultContract(2);

        ActionHandler callback = new ActionHandler(this, 5);

        ActivityResultRegistry registry = activityResultRegistry;
        // Each registration takes the next counter value, so keys never repeat within the
        // activity. For example, a counter at 3 yields "activity_rq#3" and leaves the counter at
        // 4.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();

        LifecycleRegistry lifecycle = lifecycleRegistry;
        // Lifecycle states are ordered, so this rejects STARTED and RESUMED. Registering that late
        // throws instead of silently missing results.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.getCurrentState() + ". LifecycleOwners must call register before they are STARTED.");
        }
        registry.registerKey(key);
        HashMap hashMap = registry.keyToLifecycleContainers;
        // An existing container for this key is reused so that its earlier observers stay in its
        // list; otherwise a new one wraps this activity's lifecycle.
        LifecycleContainer lifecycleContainer = (LifecycleContainer) hashMap.get(key);
        if (lifecycleContainer == null) {
            lifecycleContainer = new LifecycleContainer(lifecycle);
        }
        // The observer ties together the registry, the key, the result callback and the contract,
        // and it is added both to the lifecycle and to the container's own observer list.
        RegistrationCallback lifecycleEventObserver = new RegistrationCallback(registry, key, callback, contract);
        lifecycleContainer.lifecycle.addObserver(lifecycleEventObserver);
        lifecycleContainer.observers.add(lifecycleEventObserver);
        hashMap.put(key, lifecycleContainer);

        // Uses the same key as the observer above, so the launcher and the registered callback
        // refer to one registry entry.
        activityResultLauncher = new ActivityResultLauncher(registry, key, contract);
    }


    /**
     * Returns the binding once onCreate has set it. Before that, the Kotlin intrinsic throws
     * UninitializedPropertyAccessException, so the trailing return null is never reached.
     */
    public final ActivityMainBinding getBinding() {
        ActivityMainBinding currentBinding = this.binding;
        if (currentBinding != null) return currentBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root is later cast to DDrawerLayout, so the layout's root
        // must be that type.
        View inflated = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int adContainerId = R.id.main_content;
        // Each nested check assigns childId before its lookup, so when a lookup fails the throw
        // after the nest names that view. For example, if menu_icon is absent, childId still holds
        // R.id.menu_icon when the exception is built.
        View adInclude = ViewBindings.findChildViewById(inflated, R.id.main_content);
        if (adInclude != null) {
            int childId = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(adInclude, R.id.adContainer);
            if (adContainer != null) {
                childId = R.id.create_icon;
                AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(adInclude, R.id.create_icon);
                if (firstIcon != null) {
                    childId = R.id.menu_icon;
                    AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(adInclude, R.id.menu_icon);
                    if (secondIcon != null) {
                        childId = R.id.headeriv;
                        AppCompatImageView headerIcon = (AppCompatImageView) ViewBindings.findChildViewById(adInclude, R.id.headeriv);
                        if (headerIcon != null) {
                            childId = R.id.recent_icon;
                            AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(adInclude, R.id.recent_icon);
                            if (thirdIcon != null) {
                                childId = R.id.saved_icon;
                                AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(adInclude, R.id.saved_icon);
                                if (fourthIcon != null) {
                                    childId = R.id.toolbar;
                                    // The toolbar is only checked for presence and is not kept in
                                    // the binding.
                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(adInclude, R.id.toolbar) != null) {
                                        childId = R.id.open_icon;
                                        AppCompatImageView fifthIcon = (AppCompatImageView) ViewBindings.findChildViewById(adInclude, R.id.open_icon);
                                        if (fifthIcon != null) {
                                            LinearLayoutCompat contentRoot = (LinearLayoutCompat) adInclude;
                                            LayoutBinding adContentBinding = new LayoutBinding(adContainer, firstIcon, secondIcon, headerIcon, thirdIcon, fourthIcon, fifthIcon);
                                            DDrawerLayout drawerLayout = (DDrawerLayout) inflated;
                                            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(inflated, R.id.navigationView);
                                            if (navigationView != null) {
                                                // The inflated root is passed twice, once as the
                                                // binding root and once as the drawer layout.
                                                this.binding = new ActivityMainBinding(drawerLayout, adContentBinding, drawerLayout, navigationView);
                                                setContentView((DDrawerLayout) getBinding().root);
                                                sharedPrefs = new SharedPrefHelper(this,8);
                                                // Storage permissions are asked for only on API 30
                                                // and below. A result of 0 equals
                                                // PERMISSION_GRANTED, so the request goes out when
                                                // either permission is missing, and it uses request
                                                // code 1.
                                                if (Build.VERSION.SDK_INT <= 30) {
                                                    int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
                                                    int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                                                    if (readPermission != 0 || writePermission != 0) {
                                                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                                                    }
                                                }
                                                // Lazily creates one shared FirebaseAnalytics
                                                // instance. The second null check inside the lock
                                                // stops two threads that both saw null from each
                                                // creating one. Any exception is printed and leaves
                                                // analytics unset, while onCreate carries on.
                                                try {
                                                    if (AnalyticsHolder.instance == null) {
                                                        synchronized (AnalyticsHolder.lock) {
                                                            if (AnalyticsHolder.instance == null) {
                                                                FirebaseAppHolder firebaseApp = FirebaseAppHolder.getInstance();
                                                                firebaseApp.checkNotDeleted();
                                                                AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
                                                            }
                                                        }
                                                    }
                                                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                                                    Intrinsics.checkNotNull(firebaseAnalytics);
                                                    analytics = firebaseAnalytics;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // sharedPrefs was assigned a few lines above, so
                                                // only the else-if branch is reached in practice.
                                                SharedPrefHelper sharePrefHelper = sharedPrefs;
                                                if (sharePrefHelper == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                                                    throw null;
                                                } else if (sharePrefHelper.getBoolean("BannerMain") && AppOpenManager.adsEnabled) {
                                                    FrameLayout adContainer2 = (FrameLayout) ((LayoutBinding) getBinding().toolbar).frameView;
                                                    Intrinsics.checkNotNullExpressionValue(adContainer2, "adContainer");
                                                    AppCompatImageView headeriv = (AppCompatImageView) ((LayoutBinding) getBinding().toolbar).actionView;
                                                    Intrinsics.checkNotNullExpressionValue(headeriv, "headeriv");
                                                    ConstantHolder constantHolder = new ConstantHolder(14);
                                                    AdRequest adRequest = new AdRequest(constantHolder);
                                                    BannerAdView adView = new BannerAdView(this);
                                                    adView.setAdUnitId(getString(R.string.BannerMain));
                                                    adView.setAdSize(AdSize.j);
                                                    adView.loadAd(adRequest);
                                                    // The listener receives the container, the header
                                                    // image and the ad view, and it is attached after
                                                    // loadAd has been called.
                                                    adView.setAdListener(new AdLoadListener(adContainer2, headeriv, adView, 2));
                                                }
                                                // Looks up the DrawerSettings for the resolved start
                                                // gravity, creating and storing one if absent, so
                                                // that later lookups for the same gravity get the
                                                // stored object.
                                                DDrawerLayout drawerLayout2 = (DDrawerLayout) getBinding().drawerLayout;
                                                int gravity = drawerLayout2.getDrawerGravity(Gravity.START);
                                                DrawerSettings drawerSettings = drawerLayout2.getSettings().containsKey(gravity) ? (DrawerSettings) drawerLayout2.getSettings().get(gravity) : new DrawerSettings(drawerLayout2);
                                                if (!drawerLayout2.getSettings().containsKey(gravity)) {
                                                    drawerLayout2.getSettings().put(gravity, drawerSettings);
                                                }
                                                if (drawerSettings != null) {
                                                    drawerSettings.elevation = 8.0F;
                                                }
                                                if (drawerSettings != null) {
                                                    // defaultIndex is 0, so the scrim color becomes 0.
                                                    drawerSettings.scrimColor = defaultIndex;
                                                }
                                                if (drawerSettings != null) {
                                                    drawerSettings.contentScale = 0.0f;
                                                }
                                                // Repeats the lookup-or-create through settingsMap.
                                                // Once an entry for the gravity exists, it is
                                                // returned instead of a new one being made.
                                                DDrawerLayout drawerLayout3 = (DDrawerLayout) getBinding().drawerLayout;
                                                int gravity2 = drawerLayout3.getDrawerGravity(Gravity.START);
                                                DrawerSettings drawerSettings2 = drawerLayout3.settingsMap.containsKey(gravity2) ? (DrawerSettings) drawerLayout3.settingsMap.get(gravity2) : new DrawerSettings(drawerLayout3);
                                                if (!drawerLayout3.settingsMap.containsKey(gravity2)) {
                                                    drawerLayout3.settingsMap.put(gravity2, drawerSettings2);
                                                }
                                                if (drawerSettings2 != null) {
                                                    drawerSettings2.scrimColor = defaultIndex;
                                                }
                                                if (drawerSettings2 != null) {
                                                    drawerSettings2.contentScale = 0.0f;
                                                }
                                                if (drawerSettings2 != null) {
                                                    drawerSettings2.cornerRadius = 20.0f;
                                                }
                                                ((DDrawerLayout) getBinding().drawerLayout).setContrastThreshold(3.0f);
                                                DDrawerLayout drawerLayout4 = (DDrawerLayout) getBinding().drawerLayout;
                                                int gravity3 = drawerLayout4.getDrawerGravity(Gravity.START);
                                                DrawerSettings drawerSettings3 = drawerLayout4.settingsMap.containsKey(gravity3) ? (DrawerSettings) drawerLayout4.settingsMap.get(gravity3) : new DrawerSettings(drawerLayout4);
                                                if (!drawerLayout4.settingsMap.containsKey(gravity3)) {
                                                    drawerLayout4.settingsMap.put(gravity3, drawerSettings3);
                                                }
                                                // Throws if the map held a null entry for this
                                                // gravity, because the next line dereferences it.
                                                Intrinsics.checkNotNull(drawerSettings3);
                                                drawerSettings3.shadowSize = 20.0f;
                                                ((NavigationView) getBinding().navigationView).setNavigationItemSelectedListener(this);

                                                ((AppCompatImageView) ((LayoutBinding) getBinding().toolbar).fifthIcon).setOnClickListener(
                                                        new MainMenuClickListener(this, defaultIndex));
                                                ((AppCompatImageView) ((LayoutBinding) getBinding().toolbar).firstIcon).setOnClickListener(
                                                        new MainMenuClickListener(this, 1));
                                                ((AppCompatImageView) ((LayoutBinding) getBinding().toolbar).fourthIcon).setOnClickListener(
                                                        new MainMenuClickListener(this, 2));

                                                ActivityMainBinding binding = getBinding();
                                                // The drawer listener is added after the drawer
                                                // settings are applied.
                                                DrawerStateListener drawerListener = new DrawerStateListener(this, 1);
                                                ((DDrawerLayout) binding.drawerLayout).addDrawerListener(drawerListener);

                                                ((AppCompatImageView) ((LayoutBinding) getBinding().toolbar).secondIcon).setOnClickListener(
                                                        new MainMenuClickListener(this, 3));
                                                ((AppCompatImageView) ((LayoutBinding) getBinding().toolbar).thirdIcon).setOnClickListener(
                                                        new MainMenuClickListener(this, 4));

                                                // Bound to this activity as LifecycleOwner, so the
                                                // callback only handles Back while the activity is
                                                // at least STARTED and is dropped when it is
                                                // destroyed.
                                                getOnBackPressedDispatcher().addCallback(this, new app.listeners.ActionHandler(this));
                                                // Returning here skips the three throw paths below,
                                                // which are reached only when a required view is
                                                // absent.
                                                return;
                                            }
                                            // The drawer's NavigationView is missing, but all the
                                            // main_content children were found.
                                            String missingId = inflated.getResources().getResourceName(R.id.navigationView);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A child of main_content is missing, and childId holds the ID of the lookup that
            // failed.
            String missingChildId = adInclude.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
        }
        // main_content itself is missing from the inflated layout.
        String missingId = inflated.getResources().getResourceName(adContainerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            boolean hasResults = (!(grantResults.length == 0));

            if (hasResults && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CreateVCFActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "You Cant Use this Functionality without the Permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Always returning false means no selection is handled, and NavigationView does not mark the
     * tapped item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();


        Log.e("TAG", "onResume: dfgfdg");

    }

}
