// Stand-in for the mini-app runtime's cross-process call (the vendor runtime is not here): the process it goes to,
// the API it calls, its data and, for a callback, which call it answers.
package com.tt.miniapphost.process.data;

public class CrossProcessCallEntity {
    public final String targetProcess;
    public final String api;
    public final CrossProcessDataEntity data;
    public final CrossProcessDataEntity callbackData;

    public CrossProcessCallEntity(String targetProcess, String api, CrossProcessDataEntity data) {
        this(targetProcess, api, data, null);
    }

    public CrossProcessCallEntity(String targetProcess, String api, CrossProcessDataEntity data, CrossProcessDataEntity callbackData) {
        this.targetProcess = targetProcess;
        this.api = api;
        this.data = data;
        this.callbackData = callbackData;
    }
}
