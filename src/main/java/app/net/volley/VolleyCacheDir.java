package app.net.volley;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * Builds a File pointing to the Cache directory that we can use with Volley.
 */
public class VolleyCacheDir implements DiskBasedCache.FileSupplier {

    public final Context context;
    public File cacheFile;

    public VolleyCacheDir(final Context context) {
        this.context = context;
        this.cacheFile = null;
    }

    /**
     * Fetches the file where Volley should cache the images
     *
     * @return the file
     */
    @Override
    public File get() {
        if (cacheFile == null) {
            final File cacheDir = this.context.getCacheDir();
            cacheFile = new File(cacheDir, "volley");
        }
        return cacheFile;
    }
}
