/*
 * Pairs each format with its MIME type string and file extension.
 */
package app.giphy.rendition

enum class ImageFormat(val mimeType: String, val extension: String) {
    WEBP(MimeType.IMAGE_WEBP.value, "webp"),
    GIF(MimeType.IMAGE_GIF.value, "gif"),
    MP4(MimeType.IMAGE_MP4.value, "mp4"),
}
