/*
 * displayImage records which URL each view wants, shows the placeholder and hands getBitmap to a
 * static three-thread pool shared by every instance. getBitmap downloads into the FileCache file
 * only on a miss, then decodes through FLUtils.loadResizedBitmap. The bitmap is posted to the main
 * thread and applied only if it is still the view's latest URL. getBitmapForZoom takes the same
 * path at twice the width, but on the caller's thread.
 */
package galrolor.francelive.francelive.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.webservices.FLWebservices;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads images into the FileCache on a shared background pool and decodes them at about the
 * screen width.
 */
public class ImageLoader {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final FileCache fileCache;
    private final int screenWidth;
    // The last URL asked for each view, so a recycled view only takes its latest image.
    private final Map<ImageView, String> views = new WeakHashMap<>();

    public ImageLoader(Context context) {
        fileCache = new FileCache(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Call on the main thread, since the placeholder is set on the view directly.
     */
    public void displayImage(String url, ImageView imageView, int placeholderId) {
        views.put(imageView, url);
        imageView.setImageResource(placeholderId);
        executor.execute(() -> {
            try {
                Bitmap bitmap = getBitmap(url, screenWidth);
                handler.post(() -> {
                    if (bitmap != null && url.equals(views.get(imageView))) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // Failures are printed and leave the placeholder in place.
                e.printStackTrace();
            }
        });
    }

    public Bitmap getBitmapForZoom(String url) throws IOException {
        // May download, so it must not run on the main thread.
        return getBitmap(url, 2 * screenWidth);
    }

    private Bitmap getBitmap(String url, int maxSize) throws IOException {
        File file = fileCache.getFile(url);
        // A cached file is reused as is; nothing here expires it.
        if (!file.exists()) {
            download(url, file);
        }
        return FLUtils.loadResizedBitmap(file.getAbsolutePath(), maxSize, maxSize, false);
    }

    // Written to a temporary file first, so a cached file is always complete.
    private static void download(String url, File file) throws IOException {
        try (Response response = FLWebservices.client.newCall(new Request.Builder().url(url).build()).execute()) {
            // On a failed status no file is written, so the next request tries again.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // Created beside the target so the rename stays within the cache directory.
            File tmp = File.createTempFile("img", null, file.getParentFile());
            try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                sink.writeAll(response.body().source());
            }
            tmp.renameTo(file);
        }
    }
}
