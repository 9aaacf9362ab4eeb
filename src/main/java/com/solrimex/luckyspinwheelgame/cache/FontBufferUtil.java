package com.solrimex.luckyspinwheelgame.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Internal utility class to copy font data to temporary files and map it into buffers.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class FontBufferUtil {
    /**
     * Only static helpers; no instances are made.
     */
    private FontBufferUtil() {}

    /**
     * Temp names are this prefix, then pid, tid and a counter, e.g. ".font1234-5678-0".
     */
    private static final String CACHE_PREFIX = ".font";
    private static final String TAG = "TypefaceCompatUtil";

    /**
     * Silently consume and close closeable
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and ignored, so callers can pass a stream that never opened. Close
        // errors are dropped.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copy the resource into a temporary file and map that file to a buffer.
     *
     * @param resources Resources to read input data
     * @param id        Resource Id to identify input data in resources
     * @return the mapped buffer, or null on failure
     */

    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static ByteBuffer loadFromResource(Context context, Resources resources, int id) {
        // Returns null if no temp file could be made or the copy fails.
        File tmpFile = createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            // The buffer stays readable after the stream closes and the file is removed, because a
            // mapping does not depend on the channel that made it.
            return mapFile(tmpFile);
        } finally {
            // Runs on every path, so a failed copy leaves no temp file behind.
            tmpFile.delete();
        }
    }

    /**
     * Copy from Resources source to output tmpFile.
     *
     * @param tmpFile   Temporary output tmpFile
     * @param resources Resources to read input data
     * @param id        Resource Id to identify input data in resources
     * @return If success returns true, otherwise returns false
     */
    public static boolean copyResourceToFile(File tmpFile, Resources resources, int id) {
        InputStream is = null;
        try {
            is = resources.openRawResource(id);
            return copyStreamToFile(tmpFile, is);
        } finally {
            // If openRawResource throws, is is still null here, which closeQuietly allows. The
            // exception still propagates.
            closeQuietly(is);
        }
    }

    /**
     * Copy from input stream to output file.
     *
     * @param outFile Temporary output file
     * @param is      Input stream to read data
     * @return true if success
     */

    public static boolean copyStreamToFile(File outFile, InputStream is) {
        // Disk writes are allowed for this thread during the copy, and the old policy is restored
        // in finally.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        boolean success = true;
        FileOutputStream os = null;
        try {
            // false truncates the file, so older content never remains past the new data.
            os = new FileOutputStream(outFile, false);
            byte[] buffer = new byte[1024];
            int readLen = 0;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
        } catch (IOException e) {
            String message = "Error copying resource contents to temp file: " + e.getMessage();
            // Any read or write error gives false. The partly written file is left for the caller
            // to delete.
            success = false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(old);
        }
        return success;
    }

    /**
     * Creates a tmpFile with a unique name in the cache directory.
     *
     * @return File generated or null if tmpFile name generation has a failure
     */
    @Nullable
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Pid and tid keep names distinct across processes and threads. createNewFile fails if the
        // name exists, so one name is never handed out twice.
        String prefix = CACHE_PREFIX + Process.myPid() +
                "-" + Process.myTid() + "-";
        // Tries at most 100 names, "-0" through "-99", then gives up with null.
        for (int count = 0; count < 100; ++count) {
            File file = new File(cacheDir, prefix + count);
            try {
                boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Map the content at the given uri to Buffer, return null if error occurs
     *
     * @param uri The uri to be mapped
     * @return null if not succeeds
     */
    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // openFileDescriptor may return null. try-with-resources closes the descriptor on every
        // path.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
            try {
                FileChannel fc = fis.getChannel();
                final long size = fc.size();
                // Maps the whole content read-only. The buffer outlives the closed stream and
                // descriptor.
                return fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Map tmpFile to Buffer, return null if error occurs
     *
     * @param file The tmpFile to be mapped
     * @return null if not succeeds
     */
    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private static ByteBuffer mapFile(File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                FileChannel channel = fis.getChannel();
                final long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Mapping from FontInfo array to {@link ByteBuffer}.
     *
     * @param context Context instance
     * @param fonts   The array of FontInfo.
     * @return mappping from Uri to ByteBuffer.
     */
    @NonNull
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static Map<Uri, ByteBuffer> readFontBuffers(@NonNull Context context,
                                         @NonNull FontsContractCompat.FontInfo[] fonts,
                                         @Nullable CancellationSignal cancellationSignal) {
        // Only fonts with result code 0 are mapped. Each Uri is mapped once. The returned map is
        // read-only.
        final HashMap<Uri, ByteBuffer> out = new HashMap<>();
        for (FontsContractCompat.FontInfo font : fonts) {
            if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {  // Skip if the result code is non-zero or the Uri is already processed.
                continue;
            }
            Uri uri = font.getUri();
            if (out.containsKey(uri)) {
                continue;
            }
            // A failed mapping is stored as a null value, so later duplicates still skip it and
            // callers must null-check values.
            out.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
        }
        return Collections.unmodifiableMap(out);
    }
}
