/*
 * Lists the launchable, non-system apps on the device in a RecyclerView, sorted by label. onCreate
 * binds the views, sets pkgManager and starts LoadApplicationList. Its onPreExecute creates
 * installedAppList and shows a progress dialog, its doInBackground fills that list from the
 * package manager, and its onPostExecute hides the dialog and gives the list to an
 * AppsRecyclerAdapter. The outer class's lateinit fields are the state these steps share, so
 * pkgManager must be set before the task starts. getInstalledApps, installedApps and capitalized
 * are further helpers that the task does not call.
 */
package com.quavotix.updateallapps.updater.view

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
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

class InstalledAppsActivity : AppCompatActivity() {
    lateinit var appsRecyclerAdapter: AppsRecyclerAdapter
    lateinit var appsListRecycler: RecyclerView
    /**
     * Created in onPreExecute, not in onCreate; reading it before the task starts throws
     * UninitializedPropertyAccessException.
     */
    lateinit var installedAppList: ArrayList<AppModel>
    lateinit var systemAppList: ArrayList<AppModel>

    lateinit var pkgManager: PackageManager
    lateinit var packageList: ArrayList<PackageInfo>
    lateinit var back: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installed_apps)
        appsListRecycler = findViewById(R.id.appsListRecycler)
        back = findViewById(R.id.back)
        back.setOnClickListener {
            this.onBackPressed()
        }
        systemAppList = ArrayList()
        pkgManager = packageManager
        LoadApplicationList().execute()
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags: the AND keeps only that bit, so any
     * flags value with it set gives a nonzero result, whatever other bits are on.
     */
    fun isSystemPackage(pkgInfo: PackageInfo): Boolean {
        return pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    inner class LoadApplicationList : AsyncTasks() {

        /**
         * Gives doInBackground a fresh empty list to fill, and shows a progress dialog that
         * onPostExecute hides again.
         */
        override fun onPreExecute() {
            installedAppList = arrayListOf()
            ProgressDialogFragment.showProgressBar(this@InstalledAppsActivity)
        }

        override fun doInBackground() {
            packageList = arrayListOf()
            val apps =
                pkgManager.getInstalledApplications(PackageManager.GET_META_DATA)
            var i = 0
            val length: Int = apps.size
            while (i < length) {
                // Only apps with a launch intent are looked at further; the rest are skipped.
                if (packageManager.getLaunchIntentForPackage(apps[i].packageName) != null) {
                    val appInfo = apps[i]

                    try {
                        // Flag 0 asks for no extra package data. Only the flags are read.
                        val packageInfo = pkgManager.getPackageInfo(appInfo.packageName, 0)
                        if (!isSystemPackage(packageInfo)) {
                            val name = appInfo.loadLabel(pkgManager).toString()
                            val drawableIcon = appInfo.loadIcon(pkgManager)
                            val packageName = appInfo.packageName

                            installedAppList.add(AppModel(name,drawableIcon,packageName))
                            // Re-sorting after each add keeps the list ordered at every step.
                            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha"
                            // because uppercase letters come first.
                            installedAppList.sortWith(Comparator { x, y -> x.name.compareTo(y.name) })

                        }
                    } catch (e2: PackageManager.NameNotFoundException) {
                        // If the package can no longer be found, it is left out and the loop goes
                        // on with the next app.
                        e2.printStackTrace()
                    }
                }
                i++
            }
        }

        override fun onPostExecute() {
            ProgressDialogFragment.hideProgressBar(this@InstalledAppsActivity)
            // Built only once installedAppList has been filled and sorted by doInBackground.
            appsRecyclerAdapter = AppsRecyclerAdapter(
                this@InstalledAppsActivity,
                installedAppList
            )
            appsListRecycler.layoutManager =
                LinearLayoutManager(this@InstalledAppsActivity)
            appsListRecycler.itemAnimator =
                DefaultItemAnimator()
            appsListRecycler.adapter = appsRecyclerAdapter

        }
    }



    /**
     * Returns at most one entry. A package is added only when its name equals the caller's own
     * package, it has a launch intent, and getActivityIcon returns the very same object as
     * defaultActivityIcon, because === compares references, not images.
     */
    fun getInstalledApps(context: Context): Set<PackageInfo> {
        val pm = context.packageManager
        val installedPackages = pm.getInstalledPackages(PackageManager.GET_META_DATA)
        val launchablePackages: MutableSet<PackageInfo> = HashSet()

        val defaultActivityIcon = pm.defaultActivityIcon
        for (pi in installedPackages) {
            val contextPackageName = context.packageName
            if (contextPackageName == pi.packageName) {
                try {
                    val intent = pm.getLaunchIntentForPackage(pi.packageName)
                    if (intent != null) {
                        val activityIcon = pm.getActivityIcon(intent)
                        if (defaultActivityIcon === activityIcon) {
                            launchablePackages.add(pi)
                        }
                    }
                } catch (x: PackageManager.NameNotFoundException) {
                    Log.i("MyTag", "Unknown package name " + pi.packageName)
                }
            }
        }
        return launchablePackages
    }


    /**
     * Builds the non-system list straight from getInstalledPackages(0), with no launch-intent
     * check and no sorting, and logs each kept app's label with its index. Icons are loaded
     * through pkgManager, so onCreate must have run first.
     */
    fun installedApps(): ArrayList<AppModel> {
        val packageList: MutableList<PackageInfo> = packageManager.getInstalledPackages(0)
        val list = ArrayList<AppModel>()
        for (i in packageList.indices) {
            val packageInfo = packageList[i]
            if (!isSystemPackage(packageInfo)) {
                val appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                val icon = packageInfo.applicationInfo.loadIcon(pkgManager)
                val packages = packageInfo.applicationInfo.packageName
                Log.e("App \u2116 $i", appName)
                list.add(AppModel(appName, icon, packages));
            }
        }
        return list;
    }

    /**
     * Title-cases only the first character and keeps the rest: "maps" gives "Maps", "Maps" is
     * returned as is, and an empty string comes back unchanged.
     */
    private fun capitalized(input: String): String {
        if (input.isEmpty()) return input
        val first: Char = input[0]
        return StringBuilder().appendCodePoint(
            if (first.isLowerCase())
                Character.toTitleCase(first).toInt()
            else input[0].toInt()
        ).append(input.substring(1)).toString()
    }
}
