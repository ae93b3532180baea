/*
 * Shows the device's launchable system apps in a list. onCreate inflates the layout, wires the
 * back button and starts LoadApplicationList. That task shows a progress dialog, fills
 * installedAppList off the main thread with apps that have a launch intent and the system flag,
 * then hides the dialog and binds an AppsRecyclerAdapter. installedAppList is created in
 * onPreExecute, filled in doInBackground and read in onPostExecute, so these steps must run in
 * that order. getInstalledApps and installedApps build similar lists by other filters.
 */
package com.quavotix.updateallapps.updater.view

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavotix.updateallapps.updater.R
import com.quavotix.updateallapps.updater.adapters.AppsRecyclerAdapter
import com.quavotix.updateallapps.updater.model.AppModel
import com.quavotix.updateallapps.updater.utils.AsyncTasks
import com.tommasoberlose.progressdialog.ProgressDialogFragment

class SystemAppsActivity : AppCompatActivity() {
    lateinit var appsListRecycler: RecyclerView
    lateinit var back: ImageView
    lateinit var installedAppList: ArrayList<AppModel>
    lateinit var systemAppList: ArrayList<AppModel>
    lateinit var appsRecyclerAdapter: AppsRecyclerAdapter
    lateinit var packageList: ArrayList<PackageInfo>
    lateinit var pkgManager: PackageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installed_apps)
        appsListRecycler = findViewById(R.id.appsListRecycler)
        back = findViewById(R.id.back)
        back.setOnClickListener {
            onBackPressed()
        }
        systemAppList = ArrayList()

        // pkgManager must be assigned before the task starts, since doInBackground and
        // installedApps load labels and icons through it.
        pkgManager = packageManager

        LoadApplicationList().execute()
    }



    /**
     * Collects every package other than this app whose launch activity icon is not the system
     * default icon, returned as an unordered set.
     */
    fun getInstalledApps(ctx: Context): Set<PackageInfo> {

        // get a list of installed apps.
        val packageManager = ctx.packageManager
        val packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        val set = HashSet<PackageInfo>()
        // Default Icon
        val defaultActivityIcon = packageManager.defaultActivityIcon

        for (pkg in packages) {
            // This app's own package is always left out.
            if (ctx.packageName == pkg.packageName) {
                continue
            }

            try {

                // Resolve intent for the package
                val intent = packageManager.getLaunchIntentForPackage(pkg.packageName)
                if (intent != null) {
                    // Get Activity icon for the resolved intent.
                    val activityIcon = packageManager.getActivityIcon(intent)
                    // skip apps that only have the default image
                    if (defaultActivityIcon != activityIcon) {
                        set.add(pkg)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.i("MyTag", "Unknown package name " + pkg.packageName)
            }
        }
        return set
    }

    fun isSystemPackage(pkgInfo: PackageInfo): Boolean {
        // Tests only the FLAG_SYSTEM bit, so an updated system app, which keeps that bit, still
        // counts as a system package.
        return (pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }


    /**
     * Returns every installed system package with a non-null icon as an AppModel, sorted by label.
     */
    fun installedApps(): ArrayList<AppModel> {
        val list: ArrayList<AppModel> = ArrayList<AppModel>()
        val packages = packageManager.getInstalledPackages(0)
        var i = 0
        val l: Int = packages.size
        while (i < l) {
            val packageInfo = packages[i]
            if(isSystemPackage(packageInfo)) {
                val name: String = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                val icon = packageInfo.applicationInfo.loadIcon(pkgManager)
                val packageName = packageInfo.applicationInfo.packageName
                Log.e("App № " + Integer.toString(i), "$name")
                if (icon != null) {
                    list.add(AppModel(name,icon, packageName))
                }
            }
            i++
        }
        // String.compareTo is case-sensitive, so "Zebra" sorts before "apple" because uppercase
        // letters have lower code points.
        list.sortWith { o1: AppModel, o2: AppModel -> o1.name.compareTo(o2.name) }
        return list
    }

    /**
     * Title-cases the first character only when it is lowercase, e.g. "gmail" becomes "Gmail"; an
     * empty string is returned as is.
     */
    private fun capitalized(s: String): String {
        if (s.isEmpty()) {
            return s
        }
        val first = s[0]
        return (if (Character.isLowerCase(first)) Character.toTitleCase(first) else first).toString() + s.substring(
            1
        )
    }

    inner class LoadApplicationList : AsyncTasks() {
        override fun onPreExecute() {
            // A new list is made on each execution, so a rerun does not add to old entries.
            installedAppList = ArrayList()
            ProgressDialogFragment.showProgressBar(this@SystemAppsActivity)
        }


        override fun doInBackground() {
            packageList = ArrayList()

            val applications = pkgManager.getInstalledApplications(PackageManager.GET_META_DATA)

            var i = 0
            val l: Int = applications.size

            while (i < l) {

                // Apps with no launcher entry are skipped before any further lookup.
                if(packageManager.getLaunchIntentForPackage(applications[i].packageName)!=null){
                    val appInfo = applications[i]
                    try{

                        // getPackageInfo is needed because isSystemPackage takes a PackageInfo; if
                        // the app was removed after the listing, it throws and that app is
                        // skipped.
                        val packageInfo = pkgManager.getPackageInfo(appInfo.packageName, 0)
                        if (isSystemPackage(packageInfo)) {


                            val name: String = appInfo.loadLabel(pkgManager).toString()
                            val icon = appInfo.loadIcon(pkgManager)
                            val packageName = appInfo.packageName
                            installedAppList.add(AppModel(name, icon, packageName))

                            // The list is re-sorted after every add, so it is already ordered by
                            // label when the loop ends.
                            installedAppList.sortWith { lhs: AppModel, rhs: AppModel ->
                                lhs.name.compareTo(rhs.name)
                            }

                        }

                    }catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }

                i++
            }
        }

        override fun onPostExecute() {


            ProgressDialogFragment.hideProgressBar(this@SystemAppsActivity)
            // The adapter is built only here, after the background work ends, so it always sees
            // the finished list.
            appsRecyclerAdapter = AppsRecyclerAdapter(this@SystemAppsActivity, installedAppList)
            appsListRecycler.layoutManager = LinearLayoutManager(this@SystemAppsActivity)
            appsListRecycler.itemAnimator = DefaultItemAnimator()
            appsListRecycler.adapter = appsRecyclerAdapter
        }

        /**
         * Same FLAG_SYSTEM test as the outer method, reached through the resolved activity's
         * applicationInfo.
         */
        fun isSystemPackage(resolveInfo: ResolveInfo): Boolean {
            return resolveInfo.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        }
    }
}
