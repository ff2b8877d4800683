package app.download;

/**
 * Where the detail screen's theme stands; ThemeDetailActivity.handleActionClick reads the ordinal:
 * 0 and 1 open the try-out, 2 and 5 start the download, 3 and 4 do nothing.
 */
public enum DownloadState {
    INSTALLED,
    DOWNLOADED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    LOADING,
    FAILED
}
