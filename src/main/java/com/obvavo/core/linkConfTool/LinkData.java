/*
 * Gson-mapped holder for the two strings of the agreement payload, read from the JSON keys
 * private_policy and user_agreement. The accessor names keep the underscores, matching those keys.
 */
package com.obvavo.core.linkConfTool;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class LinkData {

    /**
     * Either field stays null when its key is missing from the JSON.
     */
    @SerializedName("private_policy")
    private String private_policy;
    @SerializedName("user_agreement")
    private String user_agreement;

    public final String getPrivate_policy() {
        return private_policy;
    }

    public final String getUser_agreement() {
        return user_agreement;
    }

    public final void setPrivate_policy(String private_policy) {
        this.private_policy = private_policy;
    }

    public final void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
