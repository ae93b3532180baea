/*
 * Lists installed apps with icon, name and package, and gives each row a button that asks the
 * system to uninstall that package. The adapter reads appsList directly for count and binding. A
 * tap turns the bound package into an ACTION_DELETE intent started through the stored context.
 */
package com.quavotix.updateallapps.updater.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.model.AppModel;

import java.util.ArrayList;

public final class UninstallRecyclerAdapter extends RecyclerView.Adapter<UninstallRecyclerAdapter.UninstallAppViewHolder> {
    private Context context;
    private ArrayList<AppModel> appsList;

    /**
     * Ignores a null intent; failures from startActivity reach the caller.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Keeps the list reference as given; nothing here copies or sorts it.
     */
    public UninstallRecyclerAdapter(Context context, ArrayList<AppModel> appsList) {
        this.context = context;
        this.appsList = appsList;
    }

    public UninstallRecyclerAdapter.UninstallAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_uninstall_app, parent, false);
        return new UninstallRecyclerAdapter.UninstallAppViewHolder(view);
    }

    public void onBindViewHolder(final UninstallRecyclerAdapter.UninstallAppViewHolder holder, final int position) {
        holder.getAppIcon().setImageDrawable(this.appsList.get(position).getIcon());
        holder.getAppName().setText(this.appsList.get(position).getName());
        holder.getAppPckName().setText(this.appsList.get(position).getPackages());

        try {
            // The returned info is not kept. An unknown package only logs the exception, and the
            // row still binds with the model's data.
            this.context.getPackageManager().getPackageInfo(this.appsList.get(position).getPackages(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // position is captured at bind time. The row stays until UnInstallAppsActivity reads the
        // list again on its return from the uninstall screen.
        holder.getUninstallApp().setOnClickListener(view -> {
            uninstallPackage(context, appsList.get(position).getPackages());
        });
    }

    public int getItemCount() {
        return this.appsList.size();
    }

    /**
     * Builds a delete request with a package: URI. The system's uninstall screen asks the user to
     * confirm, so the package is not yet removed when this returns.
     */
    public final void uninstallPackage(Context context, String packageName) {
        Intent deleteIntent = new Intent(Intent.ACTION_DELETE);
        deleteIntent.setData(Uri.parse("package:" + packageName));
        startActivityChecked(context, deleteIntent);
    }

    /**
     * Caches the four child views of item_uninstall_app; each id must exist in that layout or its
     * getter returns null.
     */
    public static final class UninstallAppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView appIcon;
        private final TextView appName;
        private final TextView appPckName;
        private final LinearLayout uninstallApp;

        public UninstallAppViewHolder(View itemView) {
            super(itemView);
            this.appIcon = itemView.findViewById(R.id.appIcon);
            this.appName = itemView.findViewById(R.id.appName);
            this.appPckName = itemView.findViewById(R.id.appPckName);
            this.uninstallApp = itemView.findViewById(R.id.uninstallApp);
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

        public final LinearLayout getUninstallApp() {
            return this.uninstallApp;
        }
    }

    public final ArrayList<AppModel> getAppsList() {
        return this.appsList;
    }

    /**
     * Replaces the list reference; the RecyclerView shows the new rows only after it is notified
     * of the change.
     */
    public final void setAppsList(ArrayList<AppModel> appsList) {
        this.appsList = appsList;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The context set here is the one that later binds and taps use, since the click listener
     * passes the field to uninstallPackage at tap time.
     */
    public final void setContext(Context context) {
        this.context = context;
    }
}
