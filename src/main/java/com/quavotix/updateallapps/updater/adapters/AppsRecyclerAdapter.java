/*
 * Shows installed apps as rows with icon, name and package, and lets each row check the store for
 * a newer version or open a details screen. A tap on the check button stores the row's position in
 * pos and starts a CheckVersion task that holds that row's views. The task shows the panel and
 * spinner, fetches the store page with Jsoup and compares the listed version string with the
 * installed one. It then writes a status and, when an update is flagged, makes the status area
 * open the store listing. On each bind only the row whose position equals pos shows its update
 * panel.
 */
package com.quavotix.updateallapps.updater.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotix.updateallapps.updater.App;
import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.model.AppModel;
import com.quavotix.updateallapps.updater.utils.AsyncTasks;
import com.quavotix.updateallapps.updater.view.AppDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class AppsRecyclerAdapter extends RecyclerView.Adapter<AppsRecyclerAdapter.AppViewHolder> {
    /**
     * Used to inflate rows, read installed package info and start activities. CheckVersion reaches
     * it through getContext when its store link is tapped.
     */
    private Context context;
    private ArrayList<AppModel> appsList;
    private AppViewHolder hd;
    /**
     * Position of the row whose check was tapped last. -1 matches no row, so every update panel
     * starts hidden. The check listener writes it and binding reads it.
     */
    private int pos = -1;

    /**
     * Stores the list reference as given; getItemCount and onBindViewHolder read it directly.
     */
    public AppsRecyclerAdapter(Context context, ArrayList<AppModel> appsList) {
        this.context = context;
        this.appsList = appsList;
    }

    /**
     * Skips a null intent. Anything startActivity throws, such as ActivityNotFoundException, goes
     * to the caller.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        final AppModel model = this.appsList.get(position);
        holder.getAppIcon().setImageDrawable(model.getIcon());
        holder.getAppName().setText(model.getName());
        holder.getAppPckName().setText(model.getPackages());

        String packageVersion = null;
        // Null when the package manager no longer knows the package, for example when it was
        // removed after the list was built. CheckVersion then makes no comparison.
        try {
            packageVersion = context.getPackageManager().getPackageInfo(model.getPackages(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Captured for the click lambda; it may be null.
        final String installedVersion = packageVersion;
        // Hidden first so a recycled holder drops the previous row's panel. The pos check at the
        // end sets the final state.
        holder.getRlUpdate().setVisibility(View.GONE);
        holder.getRlUpdate().setTag(model.getPackages());

        holder.getCheckUpdate().setOnClickListener(view -> {
            // Makes this row the one kept open on later binds. The previously tapped row keeps its
            // visible panel until it is rebound, since no change is notified here.
            pos = position;

            TextView tvStatus = holder.getTvStatus();
            RelativeLayout rlUpdate = holder.getRlUpdate();
            LinearLayout llStatus = holder.getLlStatus();
            ProgressBar progressBar = holder.getProgress();
            // Each tap starts a new task bound to this holder's views. If the holder is recycled
            // before the task finishes, rlUpdate's tag, set above, tells the task that the row
            // shows another app.
            CheckVersion task = new CheckVersion(AppsRecyclerAdapter.this, tvStatus, rlUpdate, llStatus, progressBar, installedVersion, model.getPackages(), position);
            task.execute();
        });

        // The callback object is built and run at once, so a tap opens AppDetailsActivity
        // directly.
        holder.getCheckDetails().setOnClickListener(view -> new OpenDetailsBackPointer(AppsRecyclerAdapter.this, model).returnAction());

        // Example: after a tap on row 3, pos is 3, so a rebind of row 3 shows the panel and row 5
        // hides it.
        if(this.pos == position) {
            holder.getRlUpdate().setVisibility(View.VISIBLE);
        } else {
            holder.getRlUpdate().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.appsList.size();
    }


    public static final void emptyAction() {

    }

    /**
     * Passes the package name under the extra key pckName; the details screen must read that same
     * key.
     */
    public static final void openAppDetails(AppsRecyclerAdapter adapter, AppModel model) {
        Intent intent = new Intent(adapter.context, AppDetailsActivity.class);
        intent.putExtra("pckName", model.getPackages());
        startActivityChecked(adapter.context, intent);
    }

    /**
     * Looks up each child view once per inflated row so rebinding can reuse them. The item layout
     * must contain every id, or the matching getter returns null.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView appIcon;
        private final TextView appName;
        private final TextView appPckName;
        private final LinearLayout checkDetails;
        private final LinearLayout checkUpdate;
        private final RelativeLayout rlUpdate;
        private final LinearLayout llStatus;
        private final ProgressBar progress;
        private final TextView tvStatus;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.appIcon = itemView.findViewById(R.id.appIcon);
            this.appName = itemView.findViewById(R.id.appName);
            this.appPckName = itemView.findViewById(R.id.appPckName);
            this.checkDetails = itemView.findViewById(R.id.checkDetails);
            this.checkUpdate = itemView.findViewById(R.id.checkUpdate);
            this.rlUpdate = itemView.findViewById(R.id.rlUpdate);
            this.llStatus = itemView.findViewById(R.id.llStatus);
            this.progress = itemView.findViewById(R.id.progress);
            this.tvStatus = itemView.findViewById(R.id.tvStatus);
        }

        public final ImageView getAppIcon() {
            return this.appIcon;
        }

        public final TextView getAppName() {
            return this.appName;
        }

        public final TextView getAppPckName() {
            return this.appPckName;
        }

        public final LinearLayout getCheckDetails() {
            return this.checkDetails;
        }

        public final LinearLayout getCheckUpdate() {
            return this.checkUpdate;
        }

        public final RelativeLayout getRlUpdate() {
            return this.rlUpdate;
        }

        public final LinearLayout getLlStatus() {
            return this.llStatus;
        }

        public final ProgressBar getProgress() {
            return this.progress;
        }

        public final TextView getTvStatus() {
            return this.tvStatus;
        }
    }

    /**
     * Checks one package against its store page for one tapped row. doInBackground fills
     * checkedVersion and isUpdateAvailable, and onPostExecute copies them to the row's views.
     * onPostExecute writes nothing if the row's tag no longer matches pkgName.
     */
    public static final class CheckVersion extends AsyncTasks {
        /**
         * Set only in doInBackground; it decides whether the status area gets a store link.
         */
        private boolean isUpdateAvailable;
        private LinearLayout clickLinearLayout;
        private RelativeLayout relativeLayout;
        private TextView textView;
        private String installedAppVersion;
        /**
         * Status text written to tvStatus. It stays empty until doInBackground picks one of its
         * fixed messages.
         */
        private String checkedVersion = "";
        private String pkgName;
        private ProgressBar progressBar;
        /**
         * Text scraped from the store page. It stays empty when nothing matches, which
         * doInBackground treats as no comparison.
         */
        private String newVersion = "";
        private int position;
        private int pos;
        /**
         * Source of the context for the store intents built in onPostExecute.
         */
        final AppsRecyclerAdapter adapter;

        public final LinearLayout getClickLinearLayout() {
            return this.clickLinearLayout;
        }

        public final RelativeLayout getRelativeLayout() {
            return this.relativeLayout;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final void setClickLinearLayout(LinearLayout clickLinearLayout) {
            this.clickLinearLayout = clickLinearLayout;
        }

        public final void setRelativeLayout(RelativeLayout relativeLayout) {
            this.relativeLayout = relativeLayout;
        }

        public final void setTextView(TextView textView) {
            this.textView = textView;
        }

        /**
         * installedVersion may be null. pos starts equal to position.
         */
        public CheckVersion(AppsRecyclerAdapter adapter, TextView tv, RelativeLayout rl, LinearLayout ll, ProgressBar pb, String installedVersion, String modelPackages, int position) {
            this.adapter = adapter;
            this.textView = tv;
            this.relativeLayout = rl;
            this.clickLinearLayout = ll;
            this.progressBar = pb;
            this.installedAppVersion = installedVersion;
            this.pkgName = modelPackages;
            this.position = position;
            this.pos = this.position;
        }

        /**
         * ActivityNotFoundException from startActivity reaches the caller. The status-area
         * listener relies on that to fall back from the market URI to the web listing.
         */
        public static void startActivityChecked(Context ctx, Intent intent) {
            if (intent == null) {
                return;
            }
            ctx.startActivity(intent);
        }

        public final String getInstalledAppVersion() {
            return this.installedAppVersion;
        }

        public final String getPkgName() {
            return this.pkgName;
        }

        public final int getPosition() {
            return this.position;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final void setInstalledAppVersion(String installedAppVersion) {
            this.installedAppVersion = installedAppVersion;
        }

        public final void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public final String getCheckedVersion() {
            return this.checkedVersion;
        }

        public final void setCheckedVersion(String checkedVersion) {
            this.checkedVersion = checkedVersion;
        }

        public final String getNewVersion() {
            return this.newVersion;
        }

        public final void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public final boolean isUpdateAvailable() {
            return this.isUpdateAvailable;
        }

        public final void setUpdateAvailable(boolean isUpdateAvailable) {
            this.isUpdateAvailable = isUpdateAvailable;
        }

        public final int getPos() {
            return this.pos;
        }

        public final void setPos(int pos) {
            this.pos = pos;
        }

        @Override
        public void onPreExecute() {

            // Opens the tapped row's panel and spinner directly, without waiting for a rebind.
            this.relativeLayout.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void doInBackground() {

            // Holds the current match while looping; only the siblings' text is kept afterwards.
            Element el = null;

            try {
                // Reads the version listed next to "Current Version" on the store page
                Document doc = Jsoup.connect(App.storeLink + this.pkgName).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").timeout(20000).referrer("http://www.google.com").get();
                Elements strElement = doc.getElementsContainingOwnText("Current Version");
                Iterator<Element> elementIterator = strElement.iterator();

                // Every sibling of every matching element overwrites newVersion, so the last
                // sibling's text wins. For example, a label followed by one sibling reading 2.3.1
                // yields 2.3.1. No match leaves it empty.
                while(elementIterator.hasNext()) {
                    el = elementIterator.next();
                    if (el.siblingElements() != null) {
                        Elements sibElemets = el.siblingElements();
                        Iterator<Element> siblingIterator = sibElemets.iterator();

                        while(siblingIterator.hasNext()) {
                            Element elsEle = siblingIterator.next();
                            this.newVersion = elsEle.text();
                        }
                    }
                }

                // Plain string equality, not version ordering, so "1.2" against "1.2.0" counts as
                // an update. With no store version or no installed version nothing is compared.
                if (this.newVersion.isEmpty() || this.installedAppVersion == null) {
                    this.checkedVersion = "Varies with device";
                    this.isUpdateAvailable = false;
                } else if (this.newVersion.equals(this.installedAppVersion)) {
                    this.checkedVersion = "App is Up-to-Date";
                    this.isUpdateAvailable = false;
                } else {
                    this.checkedVersion = "Update Now : Varies with device";
                    this.isUpdateAvailable = true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                this.checkedVersion = "Varies with device";
                this.isUpdateAvailable = false;
            } catch (IOException e) {
                e.printStackTrace();
                // Timeouts, connection failures and error statuses such as not found all produce
                // this message.
                this.checkedVersion = "App not available in Store";
                this.isUpdateAvailable = false;
            }

            if (this.checkedVersion == null) {
                this.checkedVersion = "Varies with device";
                this.isUpdateAvailable = true;
            }

        }

        @Override
        public void onPostExecute() {

            // A row rebound to another app since the tap is left as it is.
            if (!this.pkgName.equals(this.relativeLayout.getTag())) {
                return;
            }
            // The panel itself stays visible; only the spinner is hidden before the status is
            // shown.
            this.progressBar.setVisibility(View.GONE);
            this.textView.setText(this.checkedVersion);
            if (this.isUpdateAvailable) {
                // A listener is attached only when an update is flagged. Otherwise the one that
                // llStatus had from an earlier check is removed.
                this.clickLinearLayout.setOnClickListener(view -> {
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
                        // The context comes from the adapter at tap time, so a context set later
                        // through setContext is the one used.
                        startActivityChecked(adapter.getContext(), marketIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
                        startActivityChecked(adapter.getContext(), webIntent);
                    }
                });
            } else {
                this.clickLinearLayout.setOnClickListener(null);
            }
        }
    }

    public final AppViewHolder getHd() {
        return hd;
    }

    public final void setHd(AppViewHolder appViewHolder) {
        hd = appViewHolder;
    }

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<AppModel> getAppsList() {
        return appsList;
    }

    /**
     * Replaces the list reference. Rows and count follow the new list only after the RecyclerView
     * is notified.
     */
    public final void setAppsList(ArrayList<AppModel> appsList) {
        this.appsList = appsList;
    }

    public final int getPos() {
        return pos;
    }

    /**
     * Changing pos moves which row shows its panel; the change appears on the next bind.
     */
    public final void setPos(int pos) {
        this.pos = pos;
    }
}
