/*
 * Runs once on the next layout change: it snapshots the fragment's details wrapper through the
 * view drawing cache, halves the snapshot, blurs the small copy at radius 25, scales it back to
 * full size, sets it as the background of a new child view added to the wrapper, and then posts
 * HideLoadingRunnable. The listener unregisters itself before doing any work, and it needs the
 * fragment's activity and binding to be non-null at that moment. The private blurStackBlur
 * extension is the CPU path; its two passes work over one pixel array and share the window, lookup
 * and clamp arrays.
 */
package app.dialog

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.renderscript.RSRuntimeException
import android.view.View
import jp.wasabeef.glide.transformations.internal.RSBlur
import com.galleren.android.home.fragments.HideLoadingRunnable
import com.galleren.android.home.fragments.UserProfileFragment
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Captures the overlay frame into a blurred bitmap and adds it as a background view.
 *
 * Blurring is tried with RenderScript first and falls back to a CPU stack blur
 * when RenderScript throws [RSRuntimeException].
 */
class BlurLayoutListener(
    val userProfileFragment: UserProfileFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first makes the capture happen only once; otherwise each later layout
        // change of v would repeat it and add another blurred view.
        v.removeOnLayoutChangeListener(this)

        // Both !! operators throw if the fragment has no activity or no binding when layout fires.
        val context = userProfileFragment.activity!!
        // Blurring at half size cuts the pixel count by four, and scaling back up by 2 doubles how
        // far the blur spreads on screen.
        val bitmapFactor = 2

        val backgroundView = View(context).apply { tag = "k" }

        val frameLayout = userProfileFragment.binding!!.detailsWrapper
        val width = frameLayout.measuredWidth
        val height = frameLayout.measuredHeight

        val resources: Resources = context.resources
        // Enabling the cache and then destroying it makes the drawingCache read below build a
        // fresh snapshot of the current content.
        frameLayout.apply {
            isDrawingCacheEnabled = true
            destroyDrawingCache()
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        }

        val originalBitmap = frameLayout.drawingCache
        val blurContext = frameLayout.context

        // Check that the view has a size greater than 0
        val blurredBitmap: Bitmap?
        if (intArrayOf(width / bitmapFactor, height / bitmapFactor).any { it == 0 }) {
            blurredBitmap = null
        } else {
            val halfWidth = width / bitmapFactor
            val halfHeight = height / bitmapFactor

            // Scale down the view bitmap to blur
            val scaledInput = Bitmap.createBitmap(halfWidth, halfHeight, Bitmap.Config.ARGB_8888)
            Canvas(scaledInput).apply {
                // Scaling the canvas by 0.5 makes the full-size snapshot land exactly in the
                // half-size bitmap, for example 1080 x 1920 drawn into 540 x 960.
                scale(1f / bitmapFactor, 1f / bitmapFactor)
                drawBitmap(
                    originalBitmap,
                    0f,
                    0f,
                    Paint().apply {
                        flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                        colorFilter = PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP)
                    },
                )
            }

            // Try to blur using RenderScript, otherwise fall back to CPU blur.
            try {
                // Both paths use radius 25 on the half-size bitmap, which is mutable because
                // createBitmap made it.
                RSBlur.blur(blurContext, scaledInput, 25)
            } catch (e: RSRuntimeException) {
                scaledInput.blurStackBlur(25)
            }

            // Scale up to match the original dimensions, keeping the blur
            blurredBitmap = Bitmap.createScaledBitmap(scaledInput, width, height, true)
            // The half-size copy is no longer needed once the full-size one exists.
            scaledInput.recycle()
        }

        // Release the drawing cache bitmap
        originalBitmap?.recycle()

        // Passing the activity's resources gives the drawable the screen density.
        backgroundView.background = BitmapDrawable(resources, blurredBitmap)

        // Attach the new background view to the parent view
        frameLayout.addView(backgroundView)

        // Posting defers hiding the loading state to a later turn of the wrapper's message queue,
        // after the new background view is in place.
        userProfileFragment.binding!!.detailsWrapper.post(HideLoadingRunnable(userProfileFragment))
    }

    /**
     * Stack blur on the bitmap's pixels, used when RenderScript throws.
     * A horizontal pass fills the channel buffers, a vertical pass writes the result back.
     */
    private fun Bitmap.blurStackBlur(radius: Int) {
        val w = width
        val h = height
        val pixels = IntArray(w * h)
        // Pixels are read row-major into one array; the final pass keeps each pixel's alpha byte
        // and replaces only the colour channels.
        getPixels(pixels, 0, w, 0, 0, w, h)

        val wm = w - 1
        val hm = h - 1
        // div is the window length: radius 25 gives 51 samples, the centre plus 25 on each side.
        val div = radius + radius + 1

        val rStack = IntArray(w * h)
        val gStack = IntArray(w * h)
        val bStack = IntArray(w * h)

        // Holds clamped source offsets. In the horizontal pass these are column indices, and in
        // the vertical pass they are row offsets times w. The array is sized for the larger
        // dimension.
        val vMin = IntArray(max(w, h))

        // divSum equals radius + 1, and the triangular weights radius + 1 - |i| add up to divSum
        // squared. For radius 25 that is 26 * 26 = 676, so dv maps any weighted sum up to 255 *
        // 676 = 172380 straight to its average (dv[172380] = 255), saving a division per channel
        // per pixel.
        val divSum = (div + 1) shr 1
        val dv = IntArray(256 * divSum * divSum).also { out ->
            for (i in out.indices) out[i] = i / (divSum * divSum)
        }

        // Ring buffers of the div channel values currently inside the window; stackPointer marks
        // the centre slot.
        val rWindow = IntArray(div)
        val gWindow = IntArray(div)
        val bWindow = IntArray(div)

        // yi walks every pixel in row-major order; yw is the index of the current row's first
        // pixel.
        var yi = 0
        var yw = 0

        val radiusPlusOne = radius + 1

        for (y in 0 until h) {
            var sumR = 0
            var sumG = 0
            var sumB = 0
            var sumOutR = 0
            var sumOutG = 0
            var sumOutB = 0
            var sumInR = 0
            var sumInG = 0
            var sumInB = 0
            var i = -radius

            // Fills the window for the row's first pixel. Indices left of 0 or right of wm are
            // clamped, so edge pixels repeat. sumOut holds the centre and left half, sumIn holds
            // the right half, and sum holds the weighted total.
            while (i <= radius) {
                val pixel = pixels[yi + min(wm, max(i, 0))]
                val sir = intArrayOf((pixel and 0xff0000) shr 16, (pixel and 0x00ff00) shr 8, pixel and 0x0000ff)
                rWindow[i + radius] = sir[0]
                gWindow[i + radius] = sir[1]
                bWindow[i + radius] = sir[2]
                // The weight peaks at radius + 1 for the centre and falls to 1 at each end: 26 and
                // 1 for radius 25.
                val rbs = radiusPlusOne - abs(i)
                sumR += sir[0] * rbs
                sumG += sir[1] * rbs
                sumB += sir[2] * rbs
                if (i > 0) {
                    sumInR += sir[0]
                    sumInG += sir[1]
                    sumInB += sir[2]
                } else {
                    sumOutR += sir[0]
                    sumOutG += sir[1]
                    sumOutB += sir[2]
                }
                i++
            }

            // Each step emits the average, then slides the window one pixel right without
            // recomputing the sum.
            var stackPointer = radius
            for (x in 0 until w) {
                rStack[yi] = dv[sumR]
                gStack[yi] = dv[sumG]
                bStack[yi] = dv[sumB]

                // Removing sumOut lowers every left-half and centre weight by one as the window
                // moves.
                sumR -= sumOutR
                sumG -= sumOutG
                sumB -= sumOutB

                // The slot radius behind the centre holds the oldest sample, which leaves the
                // window and is overwritten with the new rightmost one.
                val stackStart = (stackPointer - radius + div) % div
                val sir = intArrayOf(rWindow[stackStart], gWindow[stackStart], bWindow[stackStart])

                sumOutR -= sir[0]
                sumOutG -= sir[1]
                sumOutB -= sir[2]

                // Clamp offsets depend only on x, so they are computed on the first row and reused
                // by every later row; the new sample is x + radius + 1, capped at wm.
                if (y == 0) vMin[x] = min(x + radius + 1, wm)
                val pixel = pixels[yw + vMin[x]]

                sir[0] = (pixel and 0xff0000) shr 16
                sir[1] = (pixel and 0x00ff00) shr 8
                sir[2] = pixel and 0x0000ff

                rWindow[stackStart] = sir[0]
                gWindow[stackStart] = sir[1]
                bWindow[stackStart] = sir[2]

                sumInR += sir[0]
                sumInG += sir[1]
                sumInB += sir[2]

                // Adding sumIn raises every right-half weight by one, including the newly entered
                // sample at weight 1.
                sumR += sumInR
                sumG += sumInG
                sumB += sumInB

                // The sample that becomes the new centre moves from the incoming half to the
                // outgoing half.
                stackPointer = (stackPointer + 1) % div
                val stackPointerIndex = stackPointer % div

                sumOutR += rWindow[stackPointerIndex]
                sumOutG += gWindow[stackPointerIndex]
                sumOutB += bWindow[stackPointerIndex]

                sumInR -= rWindow[stackPointerIndex]
                sumInG -= gWindow[stackPointerIndex]
                sumInB -= bWindow[stackPointerIndex]

                yi++
            }
            yw += w
        }

        // The same sliding window runs down each column, reading the horizontal results, so the
        // two passes combine into a 2D blur.
        for (x in 0 until w) {
            var yi = x
            // yp starts radius rows above the column; max(0, yp) clamps those reads to row 0, so
            // the top edge repeats.
            var yp = -radius * w

            var sumR = 0
            var sumG = 0
            var sumB = 0
            var sumOutR = 0
            var sumOutG = 0
            var sumOutB = 0
            var sumInR = 0
            var sumInG = 0
            var sumInB = 0

            var i = -radius
            while (i <= radius) {
                val pIndex = max(0, yp) + x
                rWindow[i + radius] = rStack[pIndex]
                gWindow[i + radius] = gStack[pIndex]
                bWindow[i + radius] = bStack[pIndex]
                val sir = intArrayOf(rWindow[i + radius], gWindow[i + radius], bWindow[i + radius])
                val rbs = radiusPlusOne - abs(i)

                sumR += rStack[pIndex] * rbs
                sumG += gStack[pIndex] * rbs
                sumB += bStack[pIndex] * rbs
                if (i > 0) {
                    sumInR += sir[0]
                    sumInG += sir[1]
                    sumInB += sir[2]
                } else {
                    sumOutR += sir[0]
                    sumOutG += sir[1]
                    sumOutB += sir[2]
                }
                // yp stops advancing once i reaches hm, so window reads never go past the last
                // row, even in bitmaps shorter than the window.
                if (i < hm) {
                    yp += w
                }
                i++
            }

            var stackPointer = radius
            for (y in 0 until h) {
                // The alpha byte of the existing pixel is kept; only red, green and blue are
                // replaced with the averaged values.
                pixels[yi] = (pixels[yi] and 0xFF000000.toInt()) or (dv[sumR] shl 16) or (dv[sumG] shl 8) or dv[sumB]

                sumR -= sumOutR
                sumG -= sumOutG
                sumB -= sumOutB

                val stackStart = (stackPointer - radius + div) % div
                val sir = intArrayOf(rWindow[stackStart], gWindow[stackStart], bWindow[stackStart])

                sumOutR -= sir[0]
                sumOutG -= sir[1]
                sumOutB -= sir[2]

                // Row offsets are computed once, for column 0, premultiplied by w and capped at
                // the last row.
                if (x == 0) vMin[y] = min(y + radiusPlusOne, hm) * w
                val pIndex = x + vMin[y]

                sir[0] = rStack[pIndex]
                sir[1] = gStack[pIndex]
                sir[2] = bStack[pIndex]

                rWindow[stackStart] = sir[0]
                gWindow[stackStart] = sir[1]
                bWindow[stackStart] = sir[2]

                sumInR += sir[0]
                sumInG += sir[1]
                sumInB += sir[2]

                sumR += sumInR
                sumG += sumInG
                sumB += sumInB

                stackPointer = (stackPointer + 1) % div
                val stackPointerIndex = stackPointer % div

                sumOutR += rWindow[stackPointerIndex]
                sumOutG += gWindow[stackPointerIndex]
                sumOutB += bWindow[stackPointerIndex]

                sumInR -= rWindow[stackPointerIndex]
                sumInG -= gWindow[stackPointerIndex]
                sumInB -= bWindow[stackPointerIndex]

                yi += w
            }
        }

        // Writes the blurred pixels back into this bitmap in place, which is why the function
        // returns nothing.
        setPixels(pixels, 0, w, 0, 0, w, h)
    }
}
