package galrolor.francelive.francelive.imageloader;

import android.content.Context;

import java.io.File;

/**
 * Where an image URL is stored on disk: one file per URL in the app's cache directory.
 */
public class FileCache {
    private final File cacheDir;

    public FileCache(Context context) {
        cacheDir = context.getCacheDir();
    }

    public File getFile(String url) {
        // The file is named by the URL's hashCode, so URLs with equal hash codes share one file.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }
}
