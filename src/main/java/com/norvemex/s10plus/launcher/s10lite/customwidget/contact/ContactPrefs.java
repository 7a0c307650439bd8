package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.liblauncher.prefs.PrefsHelper;

/**
 * A wrapper around {@link SharedPreferences} for managing the {@link ContactWidget} home
 * screen view.
 */
@Deprecated
public final class ContactPrefs {

    /**
     * 目标类别文件名
     */
    private static String prefsName = "contact_share_pre";

    private SharedPreferences prefs;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ContactPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsName,
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * The stored value is "name;phone;photoPath;" under the widget id as key. A null field is
     * written as the text null.
     */
    public static void save(ContactWidgetData fd) {
        int id = fd.getId();
        String name = fd.getName();
        String phone = fd.getPhone();
        String photoPath = fd.getPhotoPath();
        StringBuffer buf = new StringBuffer();
        buf.append(name).append(";").append(phone).append(";").append(photoPath).append(";");

        PrefsHelper.getInstance(LauncherApplication.getAppContext()).putString(prefsName, String.valueOf(id), buf.toString());
    }

    public final ContactWidgetData load(int id) {
        // Saves go through PrefsHelper, and loads read this instance's SharedPreferences under the
        // same file name.
        String dateStr = prefs.getString(String.valueOf(id), "");

        if (!dateStr.equals("")) {
            ContactWidgetData contact = new ContactWidgetData();
            contact.setId(id);
            // The trailing ";" is dropped and empty parts are kept, so the last two parts are the
            // phone and photo path and any earlier parts make up the name.
            String body = dateStr.endsWith(";") ? dateStr.substring(0, dateStr.length() - 1) : dateStr;
            String[] array = body.split(";", -1);
            if (array != null && array.length >= 3) {
                int n = array.length;
                contact.setName(TextUtils.join(";", Arrays.copyOfRange(array, 0, n - 2)));
                contact.setPhone(array[n - 2]);
                contact.setPhotoPath(array[n - 1]);
            } else {
                contact = null;
            }
            return contact;
        }

        return null;
    }

    /**
     * 删除一个配置项
     *
     * @param id 目标id
     */
    public final void remove(Context context, int id) {
        // The record is loaded before removal so its photo file can still be deleted.
        ContactWidgetData contact = load(id);
        PrefsHelper.getInstance(LauncherApplication.getAppContext()).remove(prefsName, String.valueOf(id));
        if (contact != null) {
            context.deleteFile(contact.getPhotoPath());
        }
    }
}
