/*
 * Builds a "report" request. Each setter adds one named parameter and returns the same request, so
 * the values can be set in one chained call.
 */
package app.core.main.network.request.report;

import app.core.lib.network.request.BaseRequest;

/**
 * Tells the server which version of a game this device installed.
 */
public class ReportRequest extends BaseRequest<Object> {

    public ReportRequest() {
        super("report");
    }

    public ReportRequest setGameId(int gameId) {
        put("gameId", gameId);
        return this;
    }

    public ReportRequest setVersionId(int versionId) {
        put("versionId", versionId);
        return this;
    }

    public ReportRequest setCpuBit(int cpuBit) {
        put("cpuBit", cpuBit);
        return this;
    }

    public ReportRequest setPackageName(String packageName) {
        put("packageName", packageName);
        return this;
    }

    public ReportRequest setVersionCode(int versionCode) {
        put("versionCode", versionCode);
        return this;
    }
}
