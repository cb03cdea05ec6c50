// Stand-in for ML Kit's InputImage: keeps the frame's size and rotation, reads no pixels.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(val width: Int, val height: Int, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int) =
            InputImage(image.width, image.height, rotationDegrees)
    }
}
