/*
 * Shows facts about the running OS build on one screen. onCreate binds every TextView, then fills
 * the version, API level, build ID, build time and fingerprint straight from Build. It finds the
 * VERSION_CODES constant name for the current level by reflection and picks a display name and
 * release line through a when on SDK_INT. All work happens once in onCreate, and the back image
 * only calls onBackPressed. convertLongToTime is a separate formatter that onCreate does not use.
 */
package com.quavotix.updateallapps.updater.view

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quavotix.updateallapps.updater.R
import java.text.SimpleDateFormat
import java.util.Date

class OSActivity : AppCompatActivity() {
    lateinit var androidName: TextView
    lateinit var version: TextView
    lateinit var releaseDate: TextView
    lateinit var versionName: TextView
    lateinit var apiLevel: TextView

    lateinit var buildID: TextView
    lateinit var buildTime: TextView
    lateinit var fingerPrint: TextView
    lateinit var back: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_os)
        androidName = findViewById(R.id.androidName)
        releaseDate = findViewById(R.id.releaseDate)
        version = findViewById(R.id.version)
        versionName = findViewById(R.id.versionName)
        apiLevel = findViewById(R.id.apiLevel)
        buildID = findViewById(R.id.buildID)
        buildTime = findViewById(R.id.buildTime)
        fingerPrint = findViewById(R.id.fingerPrint)
        back = findViewById(R.id.back)

        back.setOnClickListener {
            this.onBackPressed()
        }
        // RELEASE is the user-visible version string, which is shown apart from the numeric API
        // level set below.
        version.text = Build.VERSION.RELEASE
        // The field whose value is this level; where two share it (L and LOLLIPOP), the later one.
        versionName.text = Build.VERSION_CODES::class.java.fields.last { it.getInt(null) == Build.VERSION.SDK_INT }.name
        apiLevel.text = Build.VERSION.SDK_INT.toString()
        buildID.text = Build.ID
        // Build.TIME is milliseconds since the epoch. The pattern gives day, short month name,
        // year, 24-hour time and zone name, using the device's default locale and time zone.
        buildTime.text = SimpleDateFormat("dd MMM yyyy HH:mm:ss z").format(Date(Build.TIME))
        fingerPrint.text = Build.FINGERPRINT

        // One branch per API level. Any level without a branch, such as one above 33, shows
        // Unknown. From 29 on, the name is fixed text and RELEASE is not appended, unlike the
        // earlier branches.
        when (Build.VERSION.SDK_INT) {
            19 -> {
                androidName.text = "Kitkat "+Build.VERSION.RELEASE
                releaseDate.text = "Release Date : October 31, 2013"
            }
            21 -> {
                androidName.text = "Lollipop "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : November 12, 2014"
            }
            22 -> {
                androidName.text = "Lollipop "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : March 9, 2015"
            }
            23 -> {
                androidName.text = "Marshmallow "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : October 5, 2015"
            }
            24 -> {
                androidName.text = "Nougat "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : August 22, 2016"
            }
            25 -> {
                androidName.text = "Nougat "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : October 4, 2016"
            }
            26 -> {
                androidName.text = "Oreo "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : August 21, 2017"
            }
            27 -> {
                androidName.text = "Oreo "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : December 5, 2017"
            }
            28 -> {
                androidName.text = "Pie "+ Build.VERSION.RELEASE
                releaseDate.text = "Release Date : August 6, 2018"
            }
            29 -> {
                androidName.text = "Android 10 : Quince Tart"
                releaseDate.text = "Release Date : September 3, 2019"
            }
            30 -> {
                androidName.text = "Android 11 : Red Velvet Cake"
                releaseDate.text = "Release Date : September 8, 2020"
            }
            31 -> {
                androidName.text = "Android 12 : Snow Cone"
                releaseDate.text = "Release Date : October 4, 2021"
            }
            32 -> {
                androidName.text = "Android 12L : Snow Cone V2"
                releaseDate.text = "Release Date : 2022"
            }
            33 -> {
                androidName.text = "Android 13 : Tiramisu"
                releaseDate.text = "Release Date : 2022"
            }
            else -> {
                androidName.text = "Unknown"
                releaseDate.text = "Release Date : -"
            }
        }
    }

    /**
     * Formats milliseconds since the epoch as year.month.day and 24-hour time, in the default time
     * zone and locale. A negative value gives a moment before the epoch.
     */
    fun convertLongToTime(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm")
        return format.format(date)
    }
}
