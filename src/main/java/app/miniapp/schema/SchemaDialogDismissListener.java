/*
 * Reports analytics event 12 through the holder's analytics helper whenever the dialog this
 * listener is attached to is dismissed.
 */
package app.miniapp.schema;

import android.content.DialogInterface;

import app.miniapp.launch.report.Analytics;

public class SchemaDialogDismissListener implements DialogInterface.OnDismissListener {
    public final SchemaActivityHolder activityHolder;

    public SchemaDialogDismissListener(SchemaActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Analytics.reportEvent(activityHolder.analyticsHelper, 12);
    }
}
