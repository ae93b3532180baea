/*
 * Runs the app's home screen: it inflates the layout, gives the ad container to an Ads instance
 * for a banner, then wires six tiles to other screens. Five tiles call Ads.showIntertitielAds with
 * an AdFinished callback, and only that callback starts the target activity. Three of those
 * launches add an "apps" extra naming which app list to show. The phone-update tile skips ads and
 * opens the system device-info settings directly.
 */
package com.quavotix.updateallapps.updater.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavotix.updateallapps.updater.Ads.Ads;
import com.quavotix.updateallapps.updater.R;

public final class MainActivity extends AppCompatActivity {
    private LinearLayout installedApps;
    private LinearLayout systemApps;
    private LinearLayout uninstallApp;
    private LinearLayout phoneUpdate;
    private LinearLayout deviceInfo;
    private LinearLayout operatingSystem;
    /**
     * Created in onCreate and shared by every tile listener; it must be assigned before any tile
     * can be clicked.
     */
    Ads ads;

    /**
     * Skips the launch when the intent is null instead of passing it on; requestCode is forwarded
     * unchanged.
     */
    public static void startActivityForResultChecked(MainActivity activity, Intent intent, int requestCode) {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Same null guard as above, for launches that expect no result.
     */
    public static void startActivityChecked(MainActivity activity, Intent intent) {
        if (intent != null ) {
            activity.startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below, or they return null and
        // setOnClickListener would throw a NullPointerException.
        this.setContentView(R.layout.activity_main);


        RelativeLayout adView = findViewById(R.id.ad_layout);

        // Built before any listener is registered, so the callbacks below never read a null ads
        // field.
        ads  = new Ads(this);
        ads.showBannerAds(adView);




        installedApps = this.findViewById(R.id.installedApps);
        systemApps = this.findViewById(R.id.systemApps);
        uninstallApp = this.findViewById(R.id.uninstallApp);
        phoneUpdate = this.findViewById(R.id.phoneUpdate);
        deviceInfo = this.findViewById(R.id.deviceInfo);
        operatingSystem = this.findViewById(R.id.operatingSystem);

        installedApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Navigation happens only inside adFinished, so this screen opens only if Ads
                // invokes the callback.
                ads.showIntertitielAds(new Ads.AdFinished() {
                    @Override
                    public void adFinished() {
                        Intent intent = new Intent(MainActivity.this, InstalledAppsActivity.class);
                        // The "installed" value selects the list of installed apps; the
                        // system-apps tile sends "system" under the same key.
                        intent.putExtra("apps","installed");
                        startActivityChecked(MainActivity.this, intent);
                    }
                });



            }
        });


        deviceInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ads.showIntertitielAds(new Ads.AdFinished() {
                    @Override
                    public void adFinished() {
                        startActivityChecked(MainActivity.this, new Intent(MainActivity.this, DeviceInfoActivity.class));
                    }
                });


            }
        });

        operatingSystem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ads.showIntertitielAds(new Ads.AdFinished() {
                    @Override
                    public void adFinished() {
                        startActivityChecked(MainActivity.this, new Intent(MainActivity.this, OSActivity.class));
                    }
                });


            }
        });



        phoneUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No ad is shown on this path; the request code 0 is passed with the settings
                // intent.
                startActivityForResultChecked(MainActivity.this, new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS), 0);
            }
        });

        systemApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ads.showIntertitielAds(new Ads.AdFinished() {
                    @Override
                    public void adFinished() {
                        Intent intent = new Intent(MainActivity.this, SystemAppsActivity.class);
                        intent.putExtra("apps","system");
                        startActivityChecked(MainActivity.this, intent);
                    }
                });


            }
        });

        uninstallApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ads.showIntertitielAds(new Ads.AdFinished() {
                    @Override
                    public void adFinished() {
                        Intent intent = new Intent(MainActivity.this, UnInstallAppsActivity.class);
                        // Sends the same "installed" selector as the installed-apps tile, so both
                        // screens are given the same list choice.
                        intent.putExtra("apps","installed");
                        startActivityChecked(MainActivity.this, intent);
                    }
                });

            }
        });

    }




}
