/*
 * Downloads a zip from url and unpacks it straight from the connection into dir. On the main
 * thread it then broadcasts ThemeInstalledView.ACTION_REFRESH on success, or shows a network toast
 * on failure. Every entry's canonical path must lie inside dir, or the whole task fails; entries
 * already written before a failure stay on disk.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.ThemeInstalledView;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a theme archive and unpacks it into the themes directory (the archive holds the
 * theme's folder), then tells the store tabs that a theme was installed.
 */
public class ThemeDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final String dir;
    private final Context context;

    public ThemeDownloadTask(String url, String dir, Context context) {
        this.url = url;
        this.dir = dir;
        // The application context is kept because the task outlives its caller and still uses the
        // context after the download.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection conn = null;
        ZipInputStream zip = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            zip = new ZipInputStream(conn.getInputStream());
            byte[] buffer = new byte[8192];
            String root = new File(dir).getCanonicalPath();
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(dir, entry.getName());
                String path = file.getCanonicalPath();
                // The check runs after canonical resolution of ".." and links. It compares with
                // root plus a separator, so a sibling folder such as "themes2" does not count as
                // inside "themes". An entry "../x" throws and aborts the download.
                if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                    throw new IOException("Entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Archives may list files without entries for their folders, so the parent is
                // created first.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, so each loop copies exactly
                    // one file.
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    StreamUtils.closeQuietly(out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(zip);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            context.sendBroadcast(new Intent(ThemeInstalledView.ACTION_REFRESH));
        } else {
            // Every failure, including a rejected entry or a bad archive, shows the same network
            // message.
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
