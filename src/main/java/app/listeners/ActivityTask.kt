/*
 * Runs one of several UI or startup steps chosen by kind, against a target whose expected type
 * depends on that kind, and is passed around as a plain function. Kind 0 puts the contact-creation
 * screen into its busy state and queues the next background step. Kind 1 decides on the splash
 * screen whether to request an app-open ad or go straight to the main screen. Kind 2 starts a
 * contact import on the viewer's executor, kind 3 calls the target as a function, and any other
 * kind reports the activity fully drawn. Each branch casts the target unchecked, so a kind paired
 * with the wrong target throws ClassCastException.
 */
package app.listeners

import android.content.Intent
import android.view.View

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.internal.ads.i6

import java.util.Date

import kotlin.jvm.internal.Ref

import banners.AdRequest
import requests.ConstantHolder
import app.callbacks.AppOpenLoadCallback
import app.helpers.AdsHelper

import vcf.file.viewer.contactimport.csv.viewer.R
import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity
import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity
import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager

class ActivityTask(
    val target: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any?
    {
        when (kind) {

            0 -> {
                val activity = target as CreateVCFActivity

                with(activity) {
                    binding.checkAllCB.visibility = View.GONE
                    binding.progressBarContactsSpinner.visibility = View.VISIBLE
                    binding.progressBarContactsSpinner.setBackgroundColor(ContextCompat.getColor(this, R.color.progress_background))
                    binding.loadingText.text = "Creating...\nPlease wait"
                    // The select-all box is hidden and the spinner shown before queuing, so the
                    // busy state is visible while ContactsTask with kind 2 runs on the executor.
                    executor.execute(ContactsTask(this, 2))
                }
            }

            1 -> {
                val activity = target as SplashActivity

                AppOpenManager.adsEnabled = activity.sharedPrefs.getBoolean("AllAppAds")
                if (AppOpenManager.adsEnabled) {
                    // With ads on but this setting off, the splash goes straight to MainActivity.
                    // With it on, this branch only requests an ad and does not itself navigate or
                    // finish.
                    if (activity.sharedPrefs.getBoolean("AppOpenConfig")) {
                        val manager = activity.application as AppOpenManager
                        manager.currentActivity = activity
                        // load a new ad unless one is loading or the cached one is younger than four hours
                        if (!manager.isLoadingAd && (manager.appOpenAd == null || Date().time - manager.loadTime >= 14400000L)) {
                            manager.isLoadingAd = true
                            val request = AdRequest(ConstantHolder(14))
                            i6.a(activity, activity.getString(R.string.AppOpen_Main), request,
                                AppOpenLoadCallback(manager, activity, activity))
                        }
                    }
                    else {

                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                    AdsHelper.prepareAds(activity)
                }
                else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
            2 -> {

                val activity = target as VCFViewerActivity

                val taskRunnableImpl = ContactImportTask(activity, Ref.IntRef(), Ref.ObjectRef<String>().also { it.element = "" })

                activity.backgroundExecutor.execute(taskRunnableImpl)
            }
            3 -> {

                (target as () -> Any?).invoke()
            }
            else -> {
                (target as ComponentActivity).reportFullyDrawn()
                // This kind returns null, while every other kind falls through to return Unit.
                return null
            }
        }
    return  Unit
    }
}
