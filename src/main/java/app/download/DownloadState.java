package app.download;

/**
 * Where the detail screen's theme stands; ThemeDetailActivity.handleActionClick reads the ordinal:
 * 0 and 1 open the try-out, 2 and 5 start the download, 3 and 4 do nothing.
 */
public enum DownloadState {
    /** An installed theme app. */
    INSTALLED,
    /** The pack is downloaded. */
    DOWNLOADED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    /** The theme's details are loading. */
    LOADING,
    /** The download this screen started ended without the pack. */
    FAILED
}
