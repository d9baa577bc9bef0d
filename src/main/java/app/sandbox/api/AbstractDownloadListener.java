/*
 * Gives download listeners a default response hook that only logs the response's string form.
 */
package app.sandbox.api;

import okhttp3.Response;

import app.common.log.AppLog2;

public abstract class AbstractDownloadListener implements Downloader.DownloadListener2 {
    @Override
    public void onResponse(Response response) {
        AppLog2.logMessage("AbstractDownloadListener", response.toString());
    }
}
