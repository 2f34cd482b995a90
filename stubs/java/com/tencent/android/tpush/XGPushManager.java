// Stand-in for the Tencent push client and its service (not served here): state in its own
// preferences, answers through the callback, local notifications stored in messagetoshow.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class XGPushManager {

    public static class AccountInfo {
        final int accountType;
        final String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        if (prefs.getLong("accessId", 0) <= 0 || TextUtils.isEmpty(prefs.getString("accessKey", null))) {
            callback.onFail(null, -2, "accessId or accessKey is not set");
            return;
        }
        // The token is a random UUID made on the device, and the callback runs at once on the
        // calling thread, unlike the real client, which gets its token by registering with
        // Tencent's push service and answers later.
        String token = UUID.randomUUID().toString();
        prefs.edit().putString("token", token)
                .putString("otherToken", prefs.getBoolean("otherPush", false) ? UUID.randomUUID().toString() : null).apply();
        callback.onSuccess(token, 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        XGPushConfig.prefs(context).edit().remove("token").remove("otherToken").apply();
        callback.onSuccess(null, 0);
    }

    private static boolean registered(Context context, XGIOperateCallback callback) {
        boolean registered = XGPushConfig.getToken(context) != null;
        if (!registered) {
            callback.onFail(null, -1, "push is not registered");
        }
        return registered;
    }

    private static Set<String> accounts(Context context) {
        return new HashSet<>(XGPushConfig.prefs(context).getStringSet("accounts", Collections.emptySet()));
    }

    private static void saveAccounts(Context context, Set<String> accounts, XGIOperateCallback callback) {
        XGPushConfig.prefs(context).edit().putStringSet("accounts", accounts).apply();
        callback.onSuccess(new ArrayList<>(accounts), 0);
    }

    // one account per type: a new account of a bound type replaces it
    public static void upsertAccounts(Context context, List<AccountInfo> accountInfos, XGIOperateCallback callback) {
        if (registered(context, callback)) {
            Set<String> accounts = accounts(context);
            for (AccountInfo info : accountInfos) {
                accounts.removeIf(account -> account.startsWith(info.accountType + ":"));
                accounts.add(info.accountType + ":" + info.accountName);
            }
            saveAccounts(context, accounts, callback);
        }
    }

    public static void delAccount(Context context, String accountName, XGIOperateCallback callback) {
        if (registered(context, callback)) {
            Set<String> accounts = accounts(context);
            accounts.removeIf(account -> account.endsWith(":" + accountName));
            saveAccounts(context, accounts, callback);
        }
    }

    public static void clearAccounts(Context context) {
        XGPushConfig.prefs(context).edit().remove("accounts").apply();
    }

    public static void upsertAttributes(Context context, String operateName, Map<String, String> attributes, XGIOperateCallback callback) {
        if (registered(context, callback)) {
            SharedPreferences prefs = context.getSharedPreferences("tpush_attributes", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            attributes.forEach(editor::putString);
            editor.commit();
            callback.onSuccess(prefs.getAll(), 0);
        }
    }

    public static void queryTags(Context context, String operateName, int offset, int limit, XGIOperateCallback callback) {
        if (registered(context, callback)) {
            // Tags are read only from this stub's own preferences, unlike the real client, which
            // asks Tencent's push service for the bound tags.
            List<String> tags = new ArrayList<>(new TreeSet<>(XGPushConfig.prefs(context).getStringSet("tags", Collections.emptySet())));
            callback.onSuccess(tags.subList(Math.min(offset, tags.size()), Math.min(offset + limit, tags.size())), 0);
        }
    }

    // The service would show the message at its date, hour and minute; here it is stored only.
    public static void addLocalNotification(Context context, XGLocalMessage message) {
        SQLiteDatabase db = context.openOrCreateDatabase("tpush_local_message.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS messagetoshow (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgid INTEGER,"
                + " title TEXT, content TEXT, date TEXT, hour TEXT, min TEXT, type INTEGER, builder_id INTEGER,"
                + " style_id INTEGER, notification_id INTEGER)");
        db.insert("messagetoshow", null, message.values);
        db.close();
    }
}
