/*
 * Base of the JSON answer models; tag is transient, so Gson neither reads it from the answer nor
 * writes it out.
 */
package com.obvavo.core.net;

/**
 * Base of every server answer model; the HTTP client tags each answer with its request's tag.
 */
public class Result {
    private transient Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
