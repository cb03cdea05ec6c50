// Stand-in for CameraX's ExperimentalVideo marker, which camera-view 1.5.3 lacks; callers only annotate with it.
package androidx.camera.view.video

annotation class ExperimentalVideo
