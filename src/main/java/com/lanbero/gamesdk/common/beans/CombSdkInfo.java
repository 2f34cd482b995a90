package com.lanbero.gamesdk.common.beans;

/** The player's SDK account, stored by the SDK's login as JSON under "sdk_info". */
public class CombSdkInfo {
    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }
}
