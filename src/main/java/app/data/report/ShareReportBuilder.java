package app.data.report;

import app.core.lib.network.request.BaseRequest;

/**
 * Tells the server which way the user shared something it asked to hear about.
 */
public class ShareReportBuilder extends BaseRequest<Object> {

    public ShareReportBuilder() {
        super("report");
    }

    public ShareReportBuilder setReportId(String reportId) {
        put("reportId", reportId);
        return this;
    }

    public ShareReportBuilder setShareType(int shareType) {
        put("shareType", shareType);
        return this;
    }

    public ShareReportBuilder setExtra(String extra) {
        put("extra", extra);
        return this;
    }

    public void submit() {
        postRequest();
    }
}
