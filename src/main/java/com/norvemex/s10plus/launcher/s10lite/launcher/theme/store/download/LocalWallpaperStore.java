/*
 * Lays out the wallpaper folders, builds paths in them, and copies, decodes, saves, lists and
 * deletes the files there. Every path goes through dir, which sets rootDir on first use, so the
 * methods work even before init. init also creates the subfolders, including "import/" for content
 * copied by getPathFromUri. Names move between folders by base name: a full image "sea.jpg" in
 * local/ pairs with "sea.png" in thumb/, and an online address ending in "sea.jpg" maps to
 * online/sea.png.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.WallpaperItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The wallpapers kept on the device, under rootDir: "local/" holds the full images (as .jpg),
 * "thumb/" their png thumbnails, "online/" the online list and its thumbnails, "download/" the
 * full online images and "Cache/" the wallpapers copied from theme packages.
 */
public final class LocalWallpaperStore {
    /**
     * Chosen once and never recomputed: the app's external files directory, or its internal one
     * when external storage is unavailable, followed by "/wallpaper/".
     */
    public static String rootDir;

    private LocalWallpaperStore() {
    }

    public static void init() {
        if (rootDir == null) {
            Context context = LauncherApplication.getAppContext();
            File base = context.getExternalFilesDir(null);
            rootDir = (base != null ? base : context.getFilesDir()) + "/wallpaper/";
        }
        // mkdirs just returns false for folders that already exist, so calling init again only
        // recreates missing ones.
        for (String sub : new String[]{"local/", "thumb/", "online/", "download/", "Cache/", "import/"}) {
            new File(rootDir + sub).mkdirs();
        }
    }

    private static String dir(String sub) {
        if (rootDir == null) {
            init();
        }
        return rootDir + sub;
    }

    private static String baseName(String fileName) {
        String name = new File(fileName).getName();
        // Drops only the last extension: "a/sea.jpg" gives "sea" and "x.tar.gz" gives "x.tar",
        // while ".nomedia" stays whole because its dot is at index 0.
        return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    public static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The whole file is held in memory and decoded as UTF-8; read errors reach the caller,
            // and the stream is closed either way.
            return out.toString("UTF-8");
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    public static void writeText(File file, String text) throws IOException {
        // FileOutputStream truncates an existing file, so the text replaces the old content.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream; neither stream is closed here, because the
        // callers own them.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** The cache file of the online list. */
    public static File onlineCache() {
        return new File(dir("online/"), "list.json");
    }

    public static String readOnlineCache(Context context) {
        try {
            return onlineCache().exists() ? readText(onlineCache()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The local thumbnail file of the online wallpaper at this address. */
    public static String onlineThumbPath(String url) {
        // Only the file name of the path survives, so addresses that end in the same file name
        // share one thumbnail.
        return dir("online/") + baseName(Uri.parse(url).getPath()) + ".png";
    }

    /** Reads {"wallpapers": [{"name", "url", "preview", "description"}]}; bad text gives none. */
    public static List<WallpaperItem> parseWallpapers(String json) {
        List<WallpaperItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                item.name = object.optString("name");
                // url is required: an entry without it throws, and the catch then empties the
                // whole list, not just that entry.
                item.url = object.getString("url");
                // A missing preview or description stays null, while a missing name becomes an
                // empty string.
                item.preview = object.optString("preview", null);
                item.description = object.optString("description", null);
                item.path = onlineThumbPath(item.url);
                items.add(item);
            }
        } catch (Exception e) {
            items.clear();
        }
        return items;
    }

    /** The local file of the full online image at this address. */
    public static String resolvePath(Uri uri) {
        // A path ending in "/img/sea.jpg" gives download/sea.jpg.
        return dir("download/") + new File(uri.getLastPathSegment()).getName();
    }

    public static Pair<InputStream, HttpURLConnection> openStream(Context context, Uri uri) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        // getInputStream sends the request and throws for connection failures and HTTP error
        // statuses; the caller must close the stream and disconnect, as copyWallpaper does.
        return new Pair<>(conn.getInputStream(), conn);
    }

    /** Downloads the image at url into path; false when that fails. */
    public static boolean copyWallpaper(Context context, String url, String path) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            Pair<InputStream, HttpURLConnection> pair = openStream(context, Uri.parse(url));
            in = pair.first;
            conn = pair.second;
            out = new FileOutputStream(path);
            copy(in, out);
            return true;
        } catch (IOException e) {
            // The partial file is removed so that an IOException does not leave a truncated image
            // at path.
            new File(path).delete();
            return false;
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Copies the image behind uri into the store as "name.jpg"; false when that fails. */
    public static boolean copyWallpaper(Context context, Uri uri, String fileName, boolean isCrop) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The copy is always named .jpg whatever the source format, so fileName "pic.png" is
            // stored as local/pic.jpg.
            out = new FileOutputStream(dir("local/") + baseName(fileName) + ".jpg");
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
    }

    /** The file behind uri: its path for a file uri, else a copy of its content in "import/". */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file uri is returned as its own path, with no copy made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = new File(uri.getLastPathSegment()).getName();
        // A name without an extension gets ".jpg": a last segment "42" gives import/42.jpg, and a
        // later import with the same last segment overwrites it.
        String path = dir("import/") + (name.indexOf('.') > 0 ? name : name + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(path);
            copy(in, out);
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
    }

    /** Whether the store holds a thumbnail of this name. */
    public static boolean hasCroppedWallpaper(String fileName) {
        // Looks for the base name with .png in thumb/, so "sea.jpg" checks thumb/sea.png.
        return new File(dir("thumb/") + baseName(fileName) + ".png").exists();
    }

    /** Whether the store holds the full image of this name. */
    public static boolean hasWallpaper(String fileName) {
        // Looks for the base name with .jpg in local/, so "sea.png" checks local/sea.jpg.
        return new File(dir("local/") + baseName(fileName) + ".jpg").exists();
    }

    /** Decodes the file at about a third of the screen width, for a thumbnail. */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(ScreenMetrics.width / 3, 1);
        // Integer division gives the factor, and the decoder rounds it down to a power of two. A
        // 1080-pixel screen makes the target 360, so a 4000-pixel image gives 11 and is decoded
        // with 8, at 500 pixels wide. A failed bounds pass leaves outWidth at -1, and the max
        // keeps the factor at 1.
        options.inSampleSize = Math.max(options.outWidth / target, 1);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Saves a png thumbnail as thumb/name. A cropped one is cut from the middle of the bitmap to
     * the grid's 5:4 cell; otherwise the whole bitmap is kept.
     */
    public static void saveBitmap(Bitmap bitmap, String name, boolean isCrop) {
        if (bitmap == null) {
            return;
        }
        if (isCrop) {
            int w = bitmap.getWidth();
            // A 1000x1000 bitmap keeps 800 rows starting at row 100; a 1000x600 one keeps all 600
            // rows from row 0, so it is not cut to 5:4.
            int h = Math.min(bitmap.getHeight(), w * 4 / 5);
            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - h) / 2, w, h);
        }
        OutputStream out = null;
        try {
            // Only the file part of name is used and no extension is added, so "x/sea.png" becomes
            // thumb/sea.png; a write failure is only logged.
            out = new FileOutputStream(dir("thumb/") + new File(name).getName());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    private static List<String> list(String sub) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dir(sub)).listFiles();
        if (files != null) {
            // File's natural order compares paths, so the list comes back sorted by name;
            // subfolders are included, and a missing folder gives an empty list.
            Arrays.sort(files);
            for (File file : files) {
                names.add(file.getPath());
            }
        }
        return names;
    }

    /** The full images in the store. */
    public static List<String> listFileNames() {
        return list("local/");
    }

    /** The thumbnails in the store. */
    public static List<String> listCachedNames() {
        return list("thumb/");
    }

    public static void deleteJpg(String fileName) {
        // The name is used as given, with no extension added, unlike hasWallpaper: pass "sea.jpg",
        // not "sea". The result of the delete is ignored.
        new File(dir("local/") + fileName).delete();
    }

    public static void deletePng(String fileName) {
        new File(dir("thumb/") + fileName).delete();
    }
}
