package common.base.core.task.download;

/**
 * A download that the host hands on to the app.
 */
public class DownloadTask {
}
