// Stand-in for the progress dialog library (only on a repository this machine can't reach): a
// plain indeterminate progress dialog shown over an activity until it is hidden.
package com.tommasoberlose.progressdialog;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

public class ProgressDialogFragment {
    private static final Map<Activity, ProgressDialog> SHOWN = new WeakHashMap<>();

    public static void showProgressBar(Activity activity) {
        hideProgressBar(activity);
        SHOWN.put(activity, ProgressDialog.show(activity, null, null, true));
    }

    public static void hideProgressBar(Activity activity) {
        ProgressDialog dialog = SHOWN.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
