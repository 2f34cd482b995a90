/*
 * End-to-end tests of the push actions. Each posts game JSON (or a ready Action) through
 * ActionCenter and checks the reply's code, msg and data. Each also checks the push client's
 * shared preferences, its local-message database read through XGHelper, and the intents and
 * permission requests the activity recorded. login sets the access id and key and then posts
 * native-user-login, which the account and attribute tests need first.
 */
package com.lanbero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.utils.StrUtils;
import com.lanbero.push.PushActionResponse;
import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.net.URI;
import java.util.Collections;
import java.util.Set;

import sdkserver.SdkServerStub;

public class PushActionsTest extends AppTestBase {

    private SharedPreferences prefs(String name) {
        // Reads the preference files written by the push client and the SDK within this app.
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Set<String> accounts() {
        // The bound accounts, read as a string set; the set is empty when none are stored.
        return prefs("tpush_config").getStringSet("accounts", Collections.emptySet());
    }

    private static void login() throws Exception {
        post("set-push-access-id", "{'accessId':1500012345}");
        post("set-push-access-key", "{'accessKey':'AKEY'}");
        // The native- prefix makes ActionCenter route this to onNativeAction, which is the path
        // the SDK's own login uses.
        post("native-user-login", "{}");
    }

    private static void assertError(JSONObject reply, int code, String msg) throws Exception {
        // Both the numeric code and the message text must match.
        assertEquals(code, reply.getInt("code"));
        assertEquals(msg, reply.getString("msg"));
    }

    @Test
    public void accessIdAndKeyAreSetForTheClient() throws Exception {
        assertEquals(0, send("set-push-access-id", "{'accessId':1500012345}").getInt("code"));
        // The access id is stored as a long.
        assertEquals(1500012345L, prefs("tpush_config").getLong("accessId", -1));
        post("set-push-access-id", "{}");
        // An empty extra still answers, and it stores 0 as the access id.
        assertEquals(0L, prefs("tpush_config").getLong("accessId", -1));
        assertEquals(0, send("set-push-access-key", "{'accessKey':'AKEY'}").getInt("code"));
        assertEquals("AKEY", prefs("tpush_config").getString("accessKey", null));
        // A missing accessKey gives 10111 and its StrUtils message.
        assertError(send("set-push-access-key", "{}"), 10111, StrUtils.getString(10111));
    }

    @Test
    public void loginBindsTheStoredSdkAccountAndLogoutUnregisters() throws Exception {
        // commit makes the write synchronous, so the sdk_info JSON is in place before login reads
        // it.
        prefs("lanbero_sdk").edit().putString("sdk_info", "{\"uniqueId\":\"u-42\"}").commit();
        login();
        // Login binds the stored account, which is expected to appear as the single entry
        // "1:u-42".
        assertEquals(Collections.singleton("1:u-42"), accounts());
        JSONObject token = send("get-push-token", "{}").getJSONObject("data");
        // The token reply carries the same values the push config reports.
        assertEquals(XGPushConfig.getToken(activity), token.getString("token"));
        assertEquals(XGPushConfig.getOtherPushToken(activity), token.getString("otherToken"));
        post("native-user-logout", "{}");
        // After logout, no token remains.
        assertNull(XGPushConfig.getToken(activity));
    }

    @Test
    public void loginWithoutStoredSdkInfoBindsNothing() throws Exception {
        login();
        // Without stored sdk_info, login still registers and gets a token, but binds no account.
        assertTrue(XGPushConfig.getToken(activity) != null && accounts().isEmpty());
    }

    @Test
    public void accountsAreAddedDeletedAndCleared() throws Exception {
        // The Action is built directly, so extra holds real AccountInfo objects rather than the
        // maps a JSON post would give.
        Action add = new Action("add-user-push-account", "t", Collections.singletonMap("accountInfoList",
                Collections.singletonList(new XGPushManager.AccountInfo(2, "player"))));
        int before = replies().size();
        ActionCenter.postAction(add);
        // Before login, the reply is code -1 with "push is not registered".
        assertError(awaitReply(before), -1, "push is not registered");
        login();
        before = replies().size();
        ActionCenter.postAction(add);
        // After login, the bound account is listed under data.data as type then name, "2:player".
        assertEquals("[\"2:player\"]", awaitReply(before).getJSONObject("data").getJSONArray("data").toString());
        // A missing accountInfoList gives 10111.
        assertError(send("add-user-push-account", "{}"), 10111, StrUtils.getString(10111));

        assertEquals(0, send("delete-user-push-account", "{'accountName':'player'}").getInt("code"));
        // Deleting by accountName removes the account, leaving the set empty.
        assertTrue(accounts().isEmpty());
        assertError(send("delete-user-push-account", "{}"), 10111, StrUtils.getString(10111));

        // The account is added again so that clearing has something to remove.
        ActionCenter.postAction(add);
        assertEquals(0, send("clear-user-push-account", "{}").getInt("code"));
        assertTrue(accounts().isEmpty());
    }

    @Test
    public void attributesAreUpsertedAsStringsAndANullValueThrows() throws Exception {
        login();
        assertEquals(0, send("add-push-user-attributes", "{'level':12}").getJSONObject("data").getInt("flag"));
        // The number 12 is stored as the string "12".
        assertEquals("12", prefs("tpush_attributes").getString("level", null));

        int before = replies().size();
        // A null value makes the post throw NullPointerException.
        assertThrows(NullPointerException.class, () -> post("add-push-user-attributes", "{'a':'1','b':null}"));
        assertNull(prefs("tpush_attributes").getString("a", null));
        // Neither the earlier key "a" is stored nor a reply sent.
        assertEquals(before, replies().size());
    }

    @Test
    public void tagsAreQueried() throws Exception {
        login();
        // After login, querying tags gives flag 0 and an empty list.
        assertEquals("{\"flag\":0,\"data\":[]}", send("push-query-tags", "{}").getJSONObject("data").toString());
    }

    @Test
    public void notificationPermissionIsCheckedAndRequested() throws Exception {
        // Without POST_NOTIFICATIONS granted, the check answers isOpen false. Extra fields such as
        // x are ignored.
        assertEquals("{\"isOpen\":false}", send("push-check-permission", "{'x':1}").getJSONObject("data").toString());
        // The check also stores "notice" as true in the SDK's preferences.
        assertTrue(prefs("lanbero_sdk").getBoolean("notice", false));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("{\"isOpen\":true}", send("push-check-permission", "{}").getJSONObject("data").toString());

        post("push-start-notifi", "{}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10010, request.requestCode);
        // push-start-notifi asks for POST_NOTIFICATIONS with the request code 10010.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    }

    @Test
    public void settingsScreenOpensForTheAppsPackage() throws Exception {
        post("weibo-user-profile-page", "{}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        // The settings intent names this test app's package.
        assertEquals("com.example.fcm", intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    private static String rows() {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = PushActionResponse.getHelper(PushActionResponse.getInstance()).getReadableDatabase()
                .rawQuery("SELECT msgid % 10000, title FROM messagetoshow ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getLong(0)).append(cursor.getString(1)).append(' ');
            }
        }
        return rows.toString();
    }

    private static void add(int msgId, String title) throws Exception {
        // sendTs is given as a double, 1.5, and the add must answer code 0.
        assertEquals(0, send("push-add-localnotifi", "{'msgId':" + msgId + ",'title':'" + title + "','content':'c','sendTs':1.5}").getInt("code"));
    }

    @Test
    public void addingTheSameMsgIdAgainReplacesIt() throws Exception {
        add(7, "A");
        add(17, "B");
        add(7, "C");
        // Re-adding msgId 7 removes the old row and appends a new one after 17, so C replaces A at
        // the end.
        assertEquals("17B 7C ", rows());
        // Without msgId, the add answers code 1.
        assertEquals(1, send("push-add-localnotifi", "{'title':'D'}").getInt("code"));
    }

    @Test
    public void removingDeletesByMsgIdOrAnswersTheError() throws Exception {
        // Without msgId, the remove answers 1; an msgId that is not stored answers 2.
        assertEquals(1, send("push-remove-localnotifi", "{}").getInt("code"));
        assertEquals(2, send("push-remove-localnotifi", "{'msgId':7}").getInt("code"));
        add(7, "A");
        add(17, "B");
        assertEquals(0, send("push-remove-localnotifi", "{'msgId':7}").getInt("code"));
        // Only the row for msgid 7 is deleted.
        assertEquals("17B ", rows());
    }

    @Test
    public void removingAllDeletesEveryRowOrAnswers2WhenEmpty() throws Exception {
        // An empty table answers 2.
        assertEquals(2, send("push-remove-all-localnotifi", "{}").getInt("code"));
        add(7, "A");
        add(8, "B");
        assertEquals(0, send("push-remove-all-localnotifi", "{}").getInt("code"));
        // After a successful remove-all, no rows are left.
        assertEquals("", rows());
    }

    @Test
    public void templateIsFetchedFromTheSdkServer() throws Exception {
        // The stub listens on serverUrl's port, so the template request reaches it.
        HttpServer server = SdkServerStub.start(URI.create(AppSDK.getInstance().getAppSDKConfig().serverUrl).getPort());
        assertEquals("Welcome back", send("push-get-data", "{'msgId':'welcome'}").getJSONObject("data").getString("title"));
        // The server's own errCode and message are passed on in the reply.
        assertError(send("push-get-data", "{'msgId':'nope'}"), 404, "no template nope");
        // "no-data" gives code 2 and the empty msgId gives 1, so these cases are told apart before
        // or after the request.
        assertEquals(2, send("push-get-data", "{'msgId':'no-data'}").getInt("code"));
        assertEquals(1, send("push-get-data", "{'msgId':''}").getInt("code"));
        server.stop(0);
    }

    @Test
    public void serverNotRunningGivesNetworkError() throws Exception {
        JSONObject reply = send("push-get-data", "{'msgId':'welcome'}");
        // With no server listening, the connection failure answers code 4, with a msg that starts
        // "NETWORK ERROR:".
        assertEquals(4, reply.getInt("code"));
        assertTrue(reply.getString("msg").startsWith("NETWORK ERROR:"));
    }
}
