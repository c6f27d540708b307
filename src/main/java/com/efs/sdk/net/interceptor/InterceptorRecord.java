/*
 * Holds the details of one intercepted HTTP request as a serializable value: URL, method, status,
 * content type, response size, duration, error text and a curl command string. toString renders
 * only part of them as text.
 */
package com.efs.sdk.net.interceptor;

import app.compat.StringUtils;

import java.io.Serializable;

public final class InterceptorRecord implements Serializable {
    public String contentType;
    public String curl;
    long createTime;
    public String errorMessage;
    public int status;
    String requestId;
    public String url;
    public String method;
    public long responseSize;
    public long duration;

    @Override
    public final String toString() {
        // Prints the request id, URL, method, status, content type, creation time and curl string.
        // The error message, response size and duration are left out.
        return StringUtils.appendTwoStrings(new StringBuilder("OkHttpInterceptorModle{mRequestId='").append(this.requestId).append('\'').append(", mUrl='").append(this.url).append('\'').append(", mMethod='").append(this.method).append('\'').append(", mStatus=").append(this.status).append(", mContentType='").append(this.contentType).append('\'').append(", mCreateTime=").append(this.createTime).append(", mCURL='"), this.curl, "'}");
    }
}
