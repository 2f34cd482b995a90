package com.lanbero.gamesdk.common.request.api;

import android.net.Uri;

public class GetPushMessageApi {
    private final String templateId;

    public GetPushMessageApi(String templateId) {
        this.templateId = templateId;
    }

    /** The path under the SDK server's address, with the template id as its parameter. */
    public String getApi() {
        return "push/message?templateId=" + Uri.encode(templateId);
    }
}
