package app.imageloader

import com.bumptech.glide.load.engine.cache.MemoryCache

/**
 * The image loader whose memory cache is trimmed under memory pressure; the cache is made on first use.
 */
class ImageLoaderImpl(val memoryCache: Lazy<MemoryCache?>?)
