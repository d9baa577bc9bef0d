/*
 * Adapts location provider callbacks to a LocationHandler. A reported location goes through the
 * static LocationHandler.report together with the stored handler, and a failure is only logged as
 * a warning.
 */
package app.sandbox.api;

import com.tt.miniapp.maplocate.TMALocation;

import app.core.log.AppLog2;

public class LocateReporterCallback implements LocationProvider.Callback {

    public final LocationHandler locateHandler;

    public LocateReporterCallback(LocationHandler locateHandler) {
        this.locateHandler = locateHandler;
    }

    @Override
    public void onReportFailed(String errMsg) {
        AppLog2.warn("LocateReporter", "location report failed:" + errMsg);
    }

    @Override
    public void onLocationReported(TMALocation location) {
        LocationHandler.report(this.locateHandler, location);
    }

}
