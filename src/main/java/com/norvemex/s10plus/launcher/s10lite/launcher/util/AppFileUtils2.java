/*
 * Resolves the launcher's fixed storage paths, checks and deletes files or whole directory trees,
 * and reads a ranked app list from a bundled asset. The backup and store folders are built from
 * getLauncherDir, so they share one external-storage root. Deletion is mutual recursion between
 * deleteRecursively and deleteDirectoryContents, and every file operation swallows its exceptions.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.charging.views.LockScreenView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * App-specific file/directory and asset utility methods.
 */
public final class AppFileUtils2 {

    /** App top data directory (e.g. /data/data/&lt;pkg&gt;/). */
    public static final String dataDir = (Environment.getDataDirectory() +
            "/data/com.norvemex.s10plus.launcher");

    public static boolean fileExists(String path) {
        // A null path returns false instead of throwing.
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        try {
            // Any exception, including the one a null path raises, is ignored, and the result of
            // delete is dropped.
            new File(path).delete();
        } catch (Exception ignored) {
        }
    }

    public static String getLauncherDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/launcher_s9";
    }

    /**
     * Each failure returns an empty list, either by returning early or through the ignored catch.
     * This covers a missing asset, an unreadable archive, bad JSON or no entry for the country.
     */
    public static ArrayList<String> loadRankList(Context context) {
        ArrayList<String> apps = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return apps;
        }
        StringBuffer stringBuffer = new StringBuffer();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("rank_100");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return apps;
        }
        try {
            // The asset is read as a zip archive, and the text of every non-directory entry goes
            // into one buffer.
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            for (ZipEntry entry = zipInputStream.getNextEntry(); entry != null;
                 entry = zipInputStream.getNextEntry()) {
                if (!entry.isDirectory()) {
                    // Reading stops at the end of the current entry because ZipInputStream reports
                    // end of stream there. readLine drops line breaks, so the lines are joined
                    // with nothing between them.
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(zipInputStream, "GBK"));
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) break;
                        stringBuffer.append(line);
                    }
                }
            }
            String jsonStr = new String(stringBuffer);
            String country = LockScreenView.getCountryCode(context).toUpperCase();
            if (!TextUtils.isEmpty(jsonStr)) {
                // If there is no object for the country, optJSONObject gives null and the keys
                // call throws, so the list stays empty. A country object with keys "a" and "b"
                // yields [a, b] in the iterator's order.
                JSONObject countryObj = new JSONObject(jsonStr).optJSONObject(country);
                Iterator<String> keys = countryObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    apps.add(key);
                }
            }
        } catch (Exception ignored) {
        }
        return apps;
    }

    public static String getBackupDir() {
        return getLauncherDir() + "/backups";
    }

    public static String getStoreDir() {
        return getLauncherDir() + "/store";
    }

    /**
     * The directory is emptied first. A plain file path deletes directly, because listFiles
     * returns null for it.
     */
    public static void deleteRecursively(String path) {
        try {
            File dir = new File(path);
            if (dir.exists()) {
                deleteDirectoryContents(path);
                dir.delete();
            }
        } catch (Exception ignored) {
        }
    }

    private static void deleteDirectoryContents(String path) {
        try {
            File[] children = new File(path).listFiles();
            if (children != null) {
                // Files are deleted in place. Anything else goes back through deleteRecursively,
                // so the deepest directories are emptied and removed first.
                for (File child : children) {
                    if (child.isFile()) {
                        child.delete();
                    } else {
                        deleteRecursively(child.getAbsolutePath());
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
