package app.giphy.rendition

/**
 * The MIME strings of the GIF renditions' file formats, as ImageFormat names them.
 */
enum class MimeType(val value: String) {
    IMAGE_WEBP("image/webp"),
    IMAGE_GIF("image/gif"),
    IMAGE_MP4("video/mp4"),
}
