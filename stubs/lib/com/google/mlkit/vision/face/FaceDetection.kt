// Stand-in for ML Kit's face detection: no model; process() reports one face, the middle half of the upright frame, for any non-empty frame, and no face for an empty one.
package com.google.mlkit.vision.face

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class Face(val boundingBox: Rect)

class FaceDetectorOptions {
    class Builder {
        fun build() = FaceDetectorOptions()
    }
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions) = FaceDetector()
}

class FaceDetector {
    /**
     * Boxes are in the upright frame, as ML Kit gives them: a frame turned by 90 or 270 degrees
     * has its width and height swapped. The task is already complete when returned.
     */
    fun process(image: InputImage): Task<List<Face>> {
        val turned = image.rotationDegrees % 180 != 0
        val w = if (turned) image.height else image.width
        val h = if (turned) image.width else image.height
        val faces = if (w > 0 && h > 0) listOf(Face(Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4))) else emptyList()
        return Tasks.forResult(faces)
    }

    fun close() {}
}
