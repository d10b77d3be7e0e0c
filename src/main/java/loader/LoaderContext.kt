package loader

import android.content.Context

/**
 * What the image mappers are given with each value: the context the load runs in.
 */
class LoaderContext(val context: Context)
