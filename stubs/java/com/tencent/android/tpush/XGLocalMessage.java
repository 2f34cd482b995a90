// Stand-in for the Tencent push client's local notification (not served here): the fields set,
// as the columns of its row in messagetoshow.
package com.tencent.android.tpush;

import android.content.ContentValues;

public class XGLocalMessage {
    final ContentValues values = new ContentValues();

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setContent(String content) {
        values.put("content", content);
    }

    public void setDate(String date) {
        values.put("date", date);
    }

    public void setHour(String hour) {
        values.put("hour", hour);
    }

    public void setMin(String min) {
        values.put("min", min);
    }

    public void setBuilderId(long builderId) {
        values.put("builder_id", builderId);
    }

    public void setMsgId(long msgId) {
        values.put("msgid", msgId);
    }

    public void setStyle_id(int styleId) {
        values.put("style_id", styleId);
    }

    public void setType(int type) {
        values.put("type", type);
    }

    public void setNotificationId(int notificationId) {
        values.put("notification_id", notificationId);
    }
}
