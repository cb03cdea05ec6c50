package app.kyc.flow

import android.annotation.SuppressLint
import android.net.Uri
import android.provider.MediaStore
import network.mintex.module_kyc.ui.activity.CaptureResultActivity

object UriPathResolver {
    // 图片路径
    @SuppressLint("Range")
    fun getPathFromUri(context: CaptureResultActivity, contentURI: Uri): String? {
        var result: String?
        val cursor = context.contentResolver.query(contentURI, null, null, null, null)
        // With no cursor from the resolver, the URI's own path is returned.
        if (cursor == null) {
            result = contentURI.path
        } else {
            // getColumnIndex returns -1 when the DATA column is absent. An empty cursor, or one
            // without that column, gives null.
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null
            cursor.close()
        }
        return result
    }

}
