/*
 * Shows every icon that an installed icon theme declares and returns the one chosen. onCreate
 * reads the theme's package from the intent, and loadIcons fills the shared icons list from that
 * package's appfilter XML. A four-column grid shows the list, and a tap turns that drawable into a
 * bitmap and finishes with it as the result. Grid positions index the icons list directly.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.desktop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The icons of one theme (extra package_name): the drawables its res/xml/appfilter names. The
 * tapped one is returned (result 16) as the bitmap extra "icon".
 */
public class ChangeIconSelectActivity extends Activity {
    /**
     * Filled once by loadIcons before the adapter is made; the adapter and the click handler both
     * read it by position.
     */
    final ArrayList<Drawable> icons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("package_name");
        setTitle(getIntent().getStringExtra("app_name"));
        loadIcons(packageName);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        // Resource id 0 is never inflated, because getView is overridden to build or reuse a plain
        // ImageView.
        grid.setAdapter(new ArrayAdapter<Drawable>(this, 0, icons) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setImageDrawable(getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Bitmap icon = LauncherFlags.createIconBitmap(icons.get(position), this);
            setResult(RESULT_OK, new Intent().putExtra("icon", icon));
            finish();
        });
        setContentView(grid);
    }

    private void loadIcons(String packageName) {
        try {
            Resources res = getPackageManager().getResourcesForApplication(packageName);
            int xml = res.getIdentifier("appfilter", "xml", packageName);
            // getIdentifier returns 0 when the theme ships no appfilter XML, which leaves the grid
            // empty.
            if (xml == 0) {
                return;
            }
            // The LinkedHashSet drops drawables named by several items and keeps the order in
            // which names were first seen.
            LinkedHashSet<String> names = new LinkedHashSet<>();
            XmlResourceParser parser = res.getXml(xml);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events, so calling equals on the literal skips them;
                // attributes are read with no namespace.
                if ("item".equals(parser.getName()) && parser.getAttributeValue(null, "drawable") != null) {
                    names.add(parser.getAttributeValue(null, "drawable"));
                }
            }
            for (String name : names) {
                int id = res.getIdentifier(name, "drawable", packageName);
                if (id != 0) {
                    icons.add(res.getDrawable(id));
                }
            }
        } catch (Exception e) {
            // A theme without readable icons shows an empty grid.
        }
    }
}
