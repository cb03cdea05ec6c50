/*
 * Declares a cache contract that exposes a bitmap, its size and a load factor setting.
 */
package app.cache;

public interface BitmapCache<Bitmap> {

    public android.graphics.Bitmap getBitmap();

    public int size();

    public void setLoadFactor(float factor);

}
