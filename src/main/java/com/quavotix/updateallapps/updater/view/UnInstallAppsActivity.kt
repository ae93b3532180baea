/*
 * Lists the launchable, non-system apps on the device so the user can pick ones to uninstall.
 * onCreate binds the views and starts LoadApplicationList. Its onPreExecute resets the shared
 * installedAppList and shows a progress dialog, doInBackground fills that list from the
 * PackageManager, and onPostExecute hides the dialog and gives the list to a new
 * UninstallRecyclerAdapter. onResume repeats the load once an adapter exists.
 */
package com.quavotix.updateallapps.updater.view

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavotix.updateallapps.updater.R
import com.quavotix.updateallapps.updater.adapters.UninstallRecyclerAdapter
import com.quavotix.updateallapps.updater.model.AppModel
import com.quavotix.updateallapps.updater.utils.AsyncTasks
import com.tommasoberlose.progressdialog.ProgressDialogFragment

class UnInstallAppsActivity : AppCompatActivity() {
    lateinit var systemAppList: ArrayList<AppModel>
    lateinit var packageList: java.util.ArrayList<PackageInfo>
    /**
     * Replaced by a new empty list at the start of each load, so reloads from onResume do not add
     * duplicate entries.
     */
    lateinit var installedAppList: java.util.ArrayList<AppModel>
    /**
     * Assigned in onCreate before the loader starts, because doInBackground reads it.
     */
    lateinit var pkgManager: PackageManager
    lateinit var uninstallRecyclerAdapter: UninstallRecyclerAdapter
    lateinit var appsListRecycler: RecyclerView
    lateinit var back: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installed_apps)

        appsListRecycler = findViewById(R.id.appsListRecycler)
        back = findViewById(R.id.back)
        back.setOnClickListener { view -> onBackPressed() }

        systemAppList = ArrayList<AppModel>()
        pkgManager = getPackageManager()

        LoadApplicationList().execute()
    }

    override fun onResume() {
        super.onResume()
        // Back from the uninstall screen, the list is read again, so it shows only what is still
        // installed whether the user confirmed or cancelled.
        if (this::uninstallRecyclerAdapter.isInitialized) {
            LoadApplicationList().execute()
        }
    }

    /**
     * Keeps a package only if it has a launch intent and that activity's icon is not equal to the
     * default activity icon, and it skips the caller's own package. A NameNotFoundException is
     * logged and leaves that package out, and the HashSet result has no order.
     */
    fun getInstalledApps(ctx: Context): Set<PackageInfo> {
        val pm = ctx.getPackageManager()
        val packs = pm.getInstalledPackages(PackageManager.GET_META_DATA)
        val apps: MutableSet<PackageInfo> = HashSet()
        val defaultAppIcon = pm.getDefaultActivityIcon()
        for (i in packs.indices) {
            val p = packs.get(i)
            if (ctx.getPackageName() == p.packageName) {
                // Skip this app itself
                continue
            }
            try {
                val launchIntent = pm.getLaunchIntentForPackage(p.packageName)
                if (launchIntent != null) {
                    val appIcon = pm.getActivityIcon(launchIntent)
                    if (defaultAppIcon != appIcon) {
                        apps.add(p)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.i("MyTag", "Unknown package name " + p.packageName)
            }
        }
        return apps
    }


    /**
     * Tests the FLAG_SYSTEM bit (value 1) of the application flags: flags of 0x81 give true and
     * flags of 0x80 give false.
     */
    fun isSystemPackage(pkgInfo: PackageInfo): Boolean {
        return (pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }


    /**
     * Lists every non-system package from getInstalledPackages(0), in the order the PackageManager
     * returns them. Unlike the loader, it keeps apps with no launch intent and this app itself,
     * and it logs each name under a tag holding its index.
     */
    fun installedApps(): java.util.ArrayList<AppModel> {
        val installeAppList = java.util.ArrayList<AppModel>()

        val packs = packageManager.getInstalledPackages(0)
        for (i in 0 until packs.size) {
            val p: PackageInfo = packs.get(i)
            if (isSystemPackage(p) == false) {


                val appName: String = p.applicationInfo.loadLabel(packageManager).toString()
                val icon: Drawable = p.applicationInfo.loadIcon(pkgManager)
                val pckage: String = p.applicationInfo.packageName

                Log.e("App \u2116 " + i.toString(), appName)
                installeAppList.add(
                    AppModel(appName, icon, pckage)
                )
            }
        }
        return installeAppList
    }

    inner class LoadApplicationList : AsyncTasks() {

        override fun onPreExecute() { // UI Thread
            installedAppList = java.util.ArrayList()
            ProgressDialogFragment.showProgressBar(this@UnInstallAppsActivity)
        }

        /**
         * Depends on onPreExecute having run first, since installedAppList is lateinit and is only
         * assigned there.
         */
        override fun doInBackground() {
            packageList =
                java.util.ArrayList()

            val allapps = pkgManager.getInstalledApplications(PackageManager.GET_META_DATA)

            // get package info
            for (i in allapps.indices) {
                // Apps with no launch intent are dropped before any getPackageInfo lookup.
                if (getPackageManager().getLaunchIntentForPackage(allapps.get(i).packageName) == null) {
                    continue
                }
                val appInfo = allapps[i]
                try {
                    // Throws NameNotFoundException if the package is gone between the listing
                    // above and this lookup. That entry is then printed and dropped.
                    val packageInfo = pkgManager.getPackageInfo(appInfo.packageName, 0)
                    if (isSystemPackage(packageInfo) == false) {
                        val appName = appInfo.loadLabel(pkgManager).toString()
                        val icon = appInfo.loadIcon(pkgManager)
                        val pckage = appInfo.packageName

                        val model = AppModel(appName, icon, pckage)
                        // packageName here is the activity's own package, so this app never lists
                        // itself.
                        if (pckage != packageName) {
                            installedAppList.add(model)
                            // Sorting after each add leaves the list in name order at the end.
                            // String.compareTo is case-sensitive, so "Zoom" sorts before "apple",
                            // because uppercase letters have lower code points.
                            installedAppList.sortWith(
                                Comparator<AppModel> { emp1, emp2 ->
                                    emp1.name.compareTo(
                                        emp2.name
                                    )
                                })
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onPostExecute() {
            ProgressDialogFragment.hideProgressBar(this@UnInstallAppsActivity)
            // A new adapter is built on each load. Once built, uninstallRecyclerAdapter counts as
            // initialized, which enables the reload in onResume.
            uninstallRecyclerAdapter = UninstallRecyclerAdapter(this@UnInstallAppsActivity, installedAppList)
            appsListRecycler.setLayoutManager(LinearLayoutManager(this@UnInstallAppsActivity))
            appsListRecycler.setItemAnimator(DefaultItemAnimator())
            appsListRecycler.setAdapter(uninstallRecyclerAdapter)
        }
    }

    private fun capitalized(text: String): String {
        if (text.length <= 0) return text
        val capitalized = StringBuilder()
        var i = 0
        val first = text[i]
        if (Character.isLowerCase(first)) {
            capitalized.append(Character.toTitleCase(first))
        } else {
            capitalized.append(first)
        }
        capitalized.append(text.substring(1))
        return capitalized.toString()
    }
}
