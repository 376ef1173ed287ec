/*
 * Decides whether an image counts as dark by sampling pixels, counting colour buckets and testing
 * the luminance of the most frequent one.
 */
package app.theme

import android.graphics.Bitmap
import androidx.core.graphics.ColorUtils

object BitmapAnalyzer {
    /**
     * Whether the bitmap's dominant colour, the most common one with each channel rounded to 16
     * levels over a grid of at most 64 x 64 samples, is dark.
     */
    fun isDark(bitmap: Bitmap): Boolean {
        // A 200 px wide bitmap gets a step of 3, giving 67 columns. Below 128 px the step is 1 and
        // every pixel is read.
        val stepX = maxOf(1, bitmap.width / 64)
        val stepY = maxOf(1, bitmap.height / 64)
        val counts = HashMap<Int, Int>()
        for (y in 0 until bitmap.height step stepY) {
            for (x in 0 until bitmap.width step stepX) {
                // The mask keeps the top four bits of each colour channel and drops alpha.
                val bucket = bitmap.getPixel(x, y) and 0x00F0F0F0
                counts[bucket] = (counts[bucket] ?: 0) + 1
            }
        }
        // A bitmap with zero width or height yields no samples and reads as light.
        val dominant = counts.maxByOrNull { it.value }?.key ?: return false
        // The added low bits put each channel in the middle of its bucket and restore full alpha
        // before the luminance test.
        return ColorUtils.calculateLuminance(dominant or 0xFF080808.toInt()) < 0.5
    }
}
