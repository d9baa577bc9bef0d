/*
 * Tracks byte counts for one request and reports its progress and end to a DevToolsReportSession
 * and the inspector channel. Callers add encoded and decoded lengths as data arrives, then call
 * reportLoadingFailed or reportLoadingFinished; each of these first sends a progress update with
 * the totals so far.
 */
package app.sandbox.api;

import android.os.SystemClock;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.host.debug.inspector.InspectorChannel;

public class NetworkLoadReporter {

    public final ReportSession session;
    public final String requestId;

    public int encodedDataLength = 0;
    // -1 until a data length is added; encodedDataLength is reported instead
    public int dataLength = -1;

    public NetworkLoadReporter(ReportSession session, String requestId) {
        this.session = session;
        this.requestId = requestId;
    }

    public void addEncodedDataLength(int length) {
        encodedDataLength += length;
    }

    public void addDataLength(int length) {
        // The first decoded chunk clears the -1 sentinel, so addDataLength(0) on its own switches
        // reporting from the encoded total to 0.
        if (dataLength == -1) {
            dataLength = 0;
        }
        dataLength += length;
    }

    /**
     * Both report methods cast the session, so it has to be a DevToolsReportSession.
     */
    public void reportLoadingFailed(IOException e) {
        ((DevToolsReportSession) session).onLoadingProgress(requestId, encodedDataLength, dataLength < 0 ? encodedDataLength : dataLength);
        ((DevToolsReportSession) session).onLoadingFailed(requestId, e.toString());
    }

    public void reportLoadingFinished() {
        ((DevToolsReportSession) session).onLoadingProgress(requestId, encodedDataLength, dataLength < 0 ? encodedDataLength : dataLength);
        JSONObject message = new JSONObject();
        try {
            message.put("method", "Network.loadingFinished");
            JSONObject params = new JSONObject();
            params.put("requestId", requestId);
            // Seconds as a double: for example, 12345 ms of uptime becomes 12.345.
            params.put("timestamp", SystemClock.elapsedRealtime() / 1000.0);
            message.put("params", params);
        } catch (JSONException e) {
            // On a JSON error the message is still sent, carrying whatever fields were put before
            // the failure.
            e.printStackTrace();
        }
        InspectorChannel.getInstance().sendMessage(message.toString());
    }
}
