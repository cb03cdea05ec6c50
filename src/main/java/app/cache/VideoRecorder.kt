/*
 * Encodes the cached bitmaps into a video file with jcodec's AndroidSequenceEncoder, and reports
 * the outcome through the cache's load factor instead of a return value.
 */
package app.cache

import android.graphics.Bitmap
import java.io.File
import org.jcodec.api.android.AndroidSequenceEncoder

/**
 * Writes every frame of the cache, in order, into an mp4 at fps frames per second, so the clip
 * lasts size() / fps seconds. The caller passes a quarter of the frame count, which gives about
 * four seconds.
 */
class VideoRecorder(
    private val cache: BitmapCache<Bitmap>,
    private val file: File,
    private val fps: Int,
) {
    /**
     * Runs on the calling thread. An IOException from opening the file reaches the caller; a
     * failure while encoding is reported as -1f, a finished file as 1f.
     */
    fun start() {
        // Creating the encoder sits outside the try, so a failure here leaves the load factor
        // unchanged.
        val encoder = AndroidSequenceEncoder.createSequenceEncoder(file, fps)
        try {
            // With size() of 0 nothing is encoded and finish still runs.
            repeat(cache.size()) {
                encoder.encodeImage(cache.getBitmap())
            }
            encoder.finish()
        } catch (e: Exception) {
            cache.setLoadFactor(-1f)
            return
        }
        cache.setLoadFactor(1f)
    }
}
