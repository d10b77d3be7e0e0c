package app.download

/**
 * The different stages of downloading data
 */
enum class DownloadStage {
    /**
     * Reordering entries changes their ordinal values and compareTo results.
     */
    REQUESTING_DOWNLOAD_DATA,
    PROCESSING_DOWNLOAD_DATA,
    DOWNLOAD_DATA
}
