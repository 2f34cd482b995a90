/*
 * Connects named SDK actions to the push SDK (XGPushManager and XGPushConfig) and to Android
 * notification APIs, and answers each action through replyActionSuccess or replyActionError
 * inherited from ActionResponse. registerAction routes the action names to the instance from
 * getInstance. onAction and onNativeAction then switch on the name and call one private handler
 * for each case. Login registers the device for push and, once that succeeds, binds the cached SDK
 * unique id as a push account; logout unregisters it. Local notifications are scheduled through
 * the push SDK, and their pending rows are deleted straight from the messagetoshow table on
 * CommonWorkingThread, using the lazily created xgHelper.
 */
package com.lanbero.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.action.ActionResponse;
import com.lanbero.gamesdk.common.action.ActivityCallback;
import com.lanbero.gamesdk.common.beans.CombSdkInfo;
import com.lanbero.gamesdk.common.beans.HttpData;
import com.lanbero.gamesdk.common.logs.Log;
import com.lanbero.gamesdk.common.network.EasyHttp;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;
import com.lanbero.gamesdk.common.request.api.GetPushMessageApi;
import com.lanbero.gamesdk.common.utils.SafeMap;
import com.lanbero.gamesdk.common.utils.StrUtils;
import com.lanbero.gamesdk.common.utils.Utils;
import com.lanbero.gamesdk.common.utils.XGHelper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tpns.baseapi.base.util.CommonWorkingThread;
import com.tencent.tpns.baseapi.base.util.TTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushActionResponse extends ActionResponse implements ActivityCallback {
    private static final String TAG = "PushActionResponse";
    /**
     * True between onResume and onPause, so it tells whether the host activity is currently in the
     * foreground; read through getLaunchState.
     */
    private boolean launchState = false;
    /**
     * Created on first use by any of the three local-notification handlers and then reused, so it
     * stays null until one of those actions has run.
     */
    private XGHelper xgHelper = null;

    /**
     * The super constructor can throw SingletonException, so callers obtain the object through
     * getInstance rather than constructing it directly.
     */
    public PushActionResponse() throws SingletonException {
        super();
    }

    /**
     * Static entry used by the registration success callback in registerPush, passing the
     * callback's activity and data on to upsertSdkAccount.
     */
    public static void handleRegisterResult(PushActionResponse pushActionResponse, Activity activity, Object data) {
        pushActionResponse.upsertSdkAccount(activity, data);
    }

    /**
     * Copies the action's extra map into a String map because upsertAttributes only accepts string
     * values. Each value is stringified with toString, so a number such as 3 becomes "3". A null
     * extra still sends an empty map.
     */
    private void addPushAttributes(final Action act) {
        Map<String, Object> attrs = act.extra;
        Map<String, String> attributes = new HashMap<>();
        if (attrs != null) {
            for (String key : attrs.keySet()) {
                Object value = attrs.get(key);
                attributes.put(key, value.toString());
            }
        }
        // The reply is deferred to the callback, so the caller hears nothing until the push SDK
        // answers. On success it gets the SDK's data and flag, and on failure the SDK's own error
        // code and message.
        XGPushManager.upsertAttributes(AppSDK.getInstance().getActContext(), "addAttributes", attributes, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Map<String, Object> respData = new HashMap<>();
                respData.put("data", data);
                respData.put("flag", flag);
                replyActionSuccess(act.action, act.getTag(), respData);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                replyActionError(act.action, act.getTag(), errCode, msg);
            }
        });
    }

    private void addUserAccounts(final Action act) {
        // The list is read from extra under accountInfoList with null as the fallback; a missing
        // list is answered with error 10111 instead of calling the SDK.
        List<XGPushManager.AccountInfo> infos = SafeMap.transformTo(act.extra, "accountInfoList", null);
        if (null != infos) {
            // Any existing accounts are upserted as a batch, and the result is relayed in the same
            // data/flag shape as the other SDK callbacks.
            XGPushManager.upsertAccounts(AppSDK.getInstance().getActContext(), infos, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Map<String, Object> respData = new HashMap<>();
                    respData.put("data", data);
                    respData.put("flag", flag);
                    replyActionSuccess(act.action, act.getTag(), respData);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    replyActionError(act.action, act.getTag(), errCode, msg);
                }
            });
        } else {
            replyActionError(act.action, act.getTag(), 10111, StrUtils.getString(10111));
        }

    }

    /**
     * clearAccounts takes no callback, so success is reported straight away without waiting for
     * the SDK to confirm.
     */
    private void clearUserAccounts(Action act) {
        XGPushManager.clearAccounts(AppSDK.getInstance().getActContext());
        replyActionSuccess(act.action, act.getTag());
    }


    private void deleteUserAccount(final Action act) {
        // The account name comes from extra with null as the fallback; when it is absent the
        // action fails with 10111 and the SDK is not called.
        String accountName = SafeMap.transformTo(act.extra, "accountName", null);
        if (null != accountName) {
            XGPushManager.delAccount(AppSDK.getInstance().getActContext(), accountName, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Map<String, Object> respData = new HashMap<>();
                    respData.put("data", data);
                    respData.put("flag", flag);
                    replyActionSuccess(act.action, act.getTag(), respData);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    replyActionError(act.action, act.getTag(), errCode, msg);
                }
            });
        } else {
            replyActionError(act.action, act.getTag(), 10111, StrUtils.getString(10111));
        }
    }

    /**
     * Runtime notification permission only exists from API 33 (TIRAMISU), so older devices skip
     * the request entirely. The outcome arrives later through onRequestPermissionsResult under
     * request code 10010. No reply is sent for this action on either path.
     */
    private void requestNotificationPermission(Action action){
        Activity activity = AppSDK.getInstance().getActContext();
        // 检查版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 申请通知权限
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10010);
        }
    }


    /**
     * Both tokens are read synchronously from XGPushConfig and returned together. Either one may
     * be empty if registration has not finished, for example when this runs before the login
     * action's registerPush callback.
     */
    private void getPushToken(final Action act) {
        String pushToken = XGPushConfig.getToken(AppSDK.getInstance().getActContext());
        String otherToken = XGPushConfig.getOtherPushToken(AppSDK.getInstance().getActContext());
        Map<String, Object> pushInfo = new HashMap<>();
        pushInfo.put("token", pushToken);
        pushInfo.put("otherToken", otherToken);
        replyActionSuccess(act.action, act.getTag(), pushInfo);
    }

    /**
     * Any exception from the base lookup is swallowed and turned into null, so callers such as
     * registerAction get null rather than an exception when the singleton cannot be produced.
     */
    public static PushActionResponse getInstance() {
        try {
            return getInstance(PushActionResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void queryPushTags(Action act) {
        // Queries tags with fixed arguments 0 and 100 and relays the SDK callback's data and flag,
        // or its error code and message, to the caller.
        XGPushManager.queryTags(AppSDK.getInstance().getActContext(), "queryTags", 0, 100, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Map<String, Object> respData = new HashMap<>();
                respData.put("data", data);
                respData.put("flag", flag);
                replyActionSuccess(act.action, act.getTag(), respData);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                replyActionError(act.action, act.getTag(), errCode, msg);
            }
        });
    }

    // 原生登录/登出
    @Override
    public void onNativeAction(Action act) {
        // Only the two user session events are handled here. Any other native action name falls
        // through to default and is ignored.
        switch (act.action) {
            case "native-user-login":
                registerPush(act);
                break;
            case "native-user-logout":
                unregisterPush(act);
                break;
            default:
                break;
        }
    }

    private void setAccessId(Action act) {
        // A missing accessId falls back to 0L. Reading it as Number lets either an Integer or a
        // Long from the action map be widened through longValue.
        Number accessId = SafeMap.transformTo(act.extra, "accessId", (Number) 0L);
        XGPushConfig.setAccessId(AppSDK.getInstance().getActContext(), accessId.longValue());
        replyActionSuccess(act.action, act.getTag());
    }

    private void setAccessKey(Action act) {
        // Unlike setAccessId there is no default here: a missing key is rejected with 10111, so
        // the config is never set to null.
        String accessKey = SafeMap.transformTo(act.extra, "accessKey", null);
        if (null != accessKey) {
            XGPushConfig.setAccessKey(AppSDK.getInstance().getActContext(), accessKey);
            replyActionSuccess(act.action, act.getTag());
        } else {
            replyActionError(act.action, act.getTag(), 10111, StrUtils.getString(10111));
        }
    }

    private void checkPermission(Action act) {
        // Replaces any incoming extra with a fresh map, so the reply carries only the isOpen flag.
        act.extra = new HashMap<>();
        boolean enable = isNotificationEnabled();
        act.extra.put("isOpen", enable);
        replyActionSuccess(act.action, act.getTag(), act.extra);
    }

    private void registerPush(Action act) {
        Log.d(TAG, "初始化推送");
        // The same activity is captured for the callback so that upsertSdkAccount binds accounts
        // against the context used to register.
        final Activity activity = AppSDK.getInstance().getActContext();
        // The debug flag comes from the app SDK config. The other-push and pull-up switches are
        // turned on before registerPush so that they apply to this registration.
        XGPushConfig.enableDebug(AppSDK.getInstance().getActContext(), AppSDK.getInstance().getAppSDKConfig().isPushLogEnable);
        XGPushConfig.enableOtherPush(activity, true);
        XGPushConfig.enablePullUpOtherApp(activity, true);
        // The login action itself gets no reply; on success the only follow-up is binding the SDK
        // account, and failures are dropped.
        XGPushManager.registerPush(activity, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                PushActionResponse.handleRegisterResult(PushActionResponse.this, activity, data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    private void upsertSdkAccount(Activity activity, Object data) {
        // The unique id comes from the cached sdk_info object. If that object is missing or its id
        // is empty, no account is bound, so registration still stands but is not tied to a user.
        CombSdkInfo info = Utils.getObjectByKey("sdk_info", CombSdkInfo.class);
        if (null != info && !TextUtils.isEmpty(info.getUniqueId())) {
            // A single account of type 1 is built from the unique id and upserted as a one-element
            // list; the upsert result is not reported anywhere.
            XGPushManager.AccountInfo accountInfo = new XGPushManager.AccountInfo(1, info.getUniqueId());
            List<XGPushManager.AccountInfo> accountInfoList = new ArrayList<>();
            accountInfoList.add(accountInfo);
            XGPushManager.upsertAccounts(activity, accountInfoList, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {

                }

                @Override
                public void onFail(Object data, int errCode, String msg) {

                }
            });
        }
    }

    private void unregisterPush(Action act) {
        // Unregistration only logs its outcome under the literal tag "TAG"; the logout action
        // receives no reply.
        XGPushManager.unregisterPush(AppSDK.getInstance().getActContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TAG", "反注册成功");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TAG", "反注册失败" + "，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    private void openNotificationSettings() {
        Activity activity = AppSDK.getInstance().getActContext();
        // Opens the system notification settings screen for this app's package. The result is not
        // observed, and no reply is sent to the action that triggered it.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    private boolean isNotificationEnabled() {
        Activity activity = AppSDK.getInstance().getActContext();
        boolean ret = false;
        // 检查版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above this also stores the "notice" preference as true every time it
            // runs, whatever the permission result turns out to be.
            Utils.putPreBoolean("notice", true);
            // 检查是否已授权
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // 已授权
                ret = true;
            }
        } else {
            // Below API 33 there is no runtime permission, so the app-level notification switch is
            // the only signal of whether notifications can appear.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
            ret = notificationManagerCompat.areNotificationsEnabled();
        }
        return ret;
    }

    @Override
    public void onAction(Action act) {
        // Each registered action name maps to one handler. Names with no case reach default and
        // are ignored without a reply.
        switch (act.action) {
            case "get-push-token":
                getPushToken(act);
                break;
            case "push-start-notifi":
                requestNotificationPermission(act);
                break;
            case "set-push-access-id":
                setAccessId(act);
                break;
            case "set-push-access-key":
                setAccessKey(act);
                break;
            case "push-query-tags":
                queryPushTags(act);
                break;
            case "add-push-user-attributes":
                addPushAttributes(act);
                break;
            case "add-user-push-account":
                addUserAccounts(act);
                break;
            case "delete-user-push-account":
                deleteUserAccount(act);
                break;
            case "clear-user-push-account":
                clearUserAccounts(act);
                break;
            case "push-check-permission":
                checkPermission(act);
                break;
            case "weibo-user-profile-page":
                openNotificationSettings();
                break;
            case "push-remove-localnotifi":
                removeLocalNotification(act);
                break;
            case "push-add-localnotifi":
                addLocalNotification(act);
                break;
            case "push-remove-all-localnotifi":
                removeAllLocalNotifications(act);
                break;
            case "push-get-data":
                getPushData(act);
                break;
            default:
                break;
        }
    }

    private void addLocalNotification(final Action act) {
        // Lazily creates the database helper on the calling thread before the background task, so
        // the task can rely on it being set.
        if (null == xgHelper) {
            xgHelper = new XGHelper(AppSDK.getInstance().getActContext());
        }

        // The msgId is checked for zero (missing or explicitly zero) before any work is queued,
        // and rejected with error 1.
        final Integer  msgId = SafeMap.transformTo(act.extra, "msgId", 0);
        if(msgId == 0){
            replyActionError(act.action, act.getTag(), 1, "NO MSGID ID");
            return;
        }

        // Database and scheduling work runs on CommonWorkingThread, so replies are sent from that
        // worker thread, not the caller's.
        CommonWorkingThread.getInstance().execute(new TTask() {
            @Override
            public void TRun() {
                try {
                    long now = System.currentTimeMillis();
                    SQLiteDatabase writableDatabase = xgHelper.getWritableDatabase();
                    // Rows whose msgid holds the given game id are deleted before adding, so
                    // adding the same msgId again replaces the earlier pending notification
                    // instead of stacking a second one. The match works because of how the
                    // stored id is built below.
                    writableDatabase.delete("messagetoshow","msgid % 10000 = CAST(? AS INTEGER)", new String[]{"" + msgId});
                    // The database is closed right after the delete because the rest of the task
                    // only talks to the push SDK.
                    writableDatabase.close();

                    String title = SafeMap.transformTo(act.extra, "title", "");
                    String content = SafeMap.transformTo(act.extra, "content","");
                    // msgId is read a second time, now as an int with 1 as the fallback; the
                    // earlier check already ruled out zero.
                    int gameMsgId = SafeMap.transformTo(act.extra, "msgId", 1);
                    // sendTs is a delay in seconds that may arrive as Integer or Double. Any other
                    // type, or a missing key, leaves it at 0, which schedules the notification for
                    // the current minute.
                    Object sendTsTemp = SafeMap.transformTo(act.extra, "sendTs", new Object());
                    double sendTs = 0;
                    if (sendTsTemp instanceof Integer) {
                        sendTs = (int)sendTsTemp;
                    } else if (sendTsTemp instanceof Double) {
                        sendTs = (double) sendTsTemp;
                    }

                    XGLocalMessage xgLocalMessage = new XGLocalMessage();
                    xgLocalMessage.setTitle(title);// 通知栏标题
                    // The builder id is the current time in milliseconds, so each call gets a
                    // fresh value.
                    xgLocalMessage.setBuilderId(System.currentTimeMillis());
                    xgLocalMessage.setStyle_id(0);
                    xgLocalMessage.setContent(content);// 通知内容
                    xgLocalMessage.setType(1);// 本地通知类型，默认为1
                    // 设置推送时间，转换日期格式
                    SimpleDateFormat xgSdf = new SimpleDateFormat("yyyyMMdd-HH-mm");
                    // The delay is turned into an absolute time in milliseconds. For example, a
                    // sendTs of 90 adds 90000 ms to now. format receives a Double, which
                    // DateFormat truncates to a long before formatting.
                    double totalTs = now + sendTs * 1000.0;
                    String pushTime = xgSdf.format(totalTs);
                    // 设置本地推送时间
                    String date = pushTime.split("-")[0];
                    String hour = pushTime.split("-")[1];
                    String minute = pushTime.split("-")[2];
                    xgLocalMessage.setDate(date);// 时间设置，以现在时间为基准
                    xgLocalMessage.setHour(hour);// 时间设置，以现在时间为基准
                    xgLocalMessage.setMin(minute);// 时间设置，以现在时间为基准
                    // The notification id is a random value from 0 to 999, separate from the msgId
                    // used for later removal.
                    xgLocalMessage.setNotificationId((int)(Math.random() * 1000));
                    // The stored id is the timestamp times 10000 plus the game id. For example,
                    // 1700000000000 * 10000 + 42 = 17000000000000042. Game ids from 1 to 9999 stay
                    // in the four lowest digits, which is what the deletes match on.
                    xgLocalMessage.setMsgId(now * 10000 + gameMsgId);
                    XGPushManager.addLocalNotification(AppSDK.getInstance().getActContext(), xgLocalMessage);
                    replyActionSuccess(act.action, act.getTag());
                } catch (Exception e) {
                    // Any failure while deleting, formatting or scheduling is reported as error 3
                    // with the exception message appended.
                    replyActionError(act.action, act.getTag(), 3, "OTHER ERROR" + e.getMessage());
                }
            }
        });
    }

    private void removeLocalNotification(final Action act) {
        if (null == xgHelper) {
            xgHelper = new XGHelper(AppSDK.getInstance().getActContext());
        }
        // Same zero check as in addLocalNotification: a missing msgId fails with code 1 and
        // nothing is queued.
        final Integer  msgId = SafeMap.transformTo(act.extra, "msgId", 0);
        if(msgId == 0){
            replyActionError(act.action, act.getTag(), 1, "NO MSGID ID");
            return;
        }
        CommonWorkingThread.getInstance().execute(new TTask() {
            @Override
            public void TRun() {
                try{
                    SQLiteDatabase writableDatabase = xgHelper.getWritableDatabase();
                    // Matches on the four lowest digits of the stored id, which
                    // addLocalNotification fills with the game id. The number of deleted rows
                    // decides the reply: at least one gives success, none gives error 2.
                    int ret = writableDatabase.delete("messagetoshow","msgid % 10000 = CAST(? AS INTEGER)", new String[]{"" + msgId});
                    if (ret > 0) {
                        replyActionSuccess(act.action, act.getTag());
                    } else {
                        replyActionError(act.action, act.getTag(), 2, "NO FOUND MSGID");
                    }
                    writableDatabase.close();
                } catch (Exception e) {
                    replyActionError(act.action, act.getTag(), 3, "OTHER ERROR" + e.getMessage());
                }
            }
        });
    }

    private void removeAllLocalNotifications(final Action act) {
        if (null == xgHelper) {
            xgHelper = new XGHelper(AppSDK.getInstance().getActContext());
        }

        CommonWorkingThread.getInstance().execute(new TTask() {
            @Override
            public void TRun() {
                try{
                    SQLiteDatabase writableDatabase = xgHelper.getWritableDatabase();
                    // The condition _id > 0 removes every row with a positive id. An already empty
                    // table is answered with error 2, not success.
                    int ret = writableDatabase.delete("messagetoshow", "_id > 0", null);
                    if (ret > 0) {
                        replyActionSuccess(act.action, act.getTag());
                    } else {
                        replyActionError(act.action, act.getTag(), 2, "NO FOUND MESSAGE");
                    }

                    writableDatabase.close();
                } catch (Exception e) {
                    replyActionError(act.action, act.getTag(), 3, "OTHER ERROR" + e.getMessage());
                }
            }
        });
    }

    private void getPushData(final Action act) {
        // The template id is read from the msgId key as a String. An empty or missing value fails
        // with code 1 before any request is made.
        String templateId = SafeMap.transformTo(act.extra, "msgId", "");
        if (TextUtils.isEmpty(templateId)) {
            replyActionError(act.action, act.getTag(), 1, "NO TEMPLATE ID");
        } else {
            // The request is tied to the SDK's activity lifecycle object, and the reply is sent
            // from the listener once the request completes.
            EasyHttp.get(AppSDK.getInstance().getActivityLifecycle()).api(new GetPushMessageApi(templateId)).request(new OnHttpListener<HttpData<Map<String, Object>>>() {

                @Override
                public void onSucceed(HttpData<Map<String, Object>> response) {
                    if (response != null) {
                        // Only meta errCode 0 counts as success, and it still needs a non-null
                        // data map; otherwise the reply is error 2. With errCode 0 the caller
                        // receives the server's data map unchanged.
                        if (response.getMeta() != null && response.getMeta().getErrCode() == 0) {
                            if (response.getData() != null) {
                                Map<String, Object> data = response.getData();
                                replyActionSuccess(act.action, act.getTag(), data);
                            } else {
                                replyActionError(act.action, act.getTag(), 2, "NO DETAIL DATA");
                            }
                        } else {
                            // A non-zero meta code is passed through with its message. A missing
                            // meta object falls back to code 3 with a fixed message.
                            replyActionError(act.action, act.getTag(), response.getMeta() != null ? response.getMeta().getErrCode() : 3, response.getMeta() != null ? response.getMeta().getMessage() : "Error No Message");
                        }
                    } else {
                        replyActionError(act.action, act.getTag(), 4, "NO DATA");
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // Transport failures and a null response both use code 4, told apart only by
                    // their message.
                    replyActionError(act.action, act.getTag(), 4, "NETWORK ERROR:" + e.getMessage());
                }


            });
        }
    }

    /**
     * Static accessor for the lazily created helper; it returns null until a local-notification
     * action has created it.
     */
    public static XGHelper getHelper(PushActionResponse pushActionResponse) {
        return pushActionResponse.xgHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume(Activity act) {
        // Marks the activity as in the foreground; onPause clears it again.
        launchState = true;
    }

    @Override
    public void onPause(Activity act) {
        launchState = false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void registerAction() {
        // Every name below is bound to the same instance from getInstance, so all action state
        // such as xgHelper and launchState lives on that one object.
        PushActionResponse pushActionResponse = PushActionResponse.getInstance();
        ActionCenter.getInstance().addAction("native-game-init", pushActionResponse);
        ActionCenter.getInstance().addAction("native-user-login", pushActionResponse);
        ActionCenter.getInstance().addAction("native-user-logout", pushActionResponse);
        ActionCenter.getInstance().addAction("weibo-user-profile-page", pushActionResponse);
        ActionCenter.getInstance().addAction("push-check-permission", pushActionResponse);
        ActionCenter.getInstance().addAction("push-start-notifi", pushActionResponse);
        ActionCenter.getInstance().addAction("push-get-data", pushActionResponse);
        ActionCenter.getInstance().addAction("push-add-localnotifi", pushActionResponse);
        ActionCenter.getInstance().addAction("push-remove-localnotifi", pushActionResponse);
        ActionCenter.getInstance().addAction("push-remove-all-localnotifi", pushActionResponse);
        ActionCenter.getInstance().addAction("get-push-token", pushActionResponse);
        ActionCenter.getInstance().addAction("set-push-access-id", pushActionResponse);
        ActionCenter.getInstance().addAction("set-push-access-key", pushActionResponse);
        ActionCenter.getInstance().addAction("push-query-tags", pushActionResponse);
        ActionCenter.getInstance().addAction("add-push-user-attributes", pushActionResponse);
        ActionCenter.getInstance().addAction("add-user-push-account", pushActionResponse);
        ActionCenter.getInstance().addAction("delete-user-push-account", pushActionResponse);
        ActionCenter.getInstance().addAction("clear-user-push-account", pushActionResponse);
    }

    /**
     * Reports the flag set by onResume and cleared by onPause; it starts false until the first
     * onResume.
     */
    public boolean getLaunchState() {
        return launchState;
    }
}
