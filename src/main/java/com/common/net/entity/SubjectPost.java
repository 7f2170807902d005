/*
 * Pairs a request's form parameters with the ProgressSubscriber that HttpManager reports to; both
 * are held as given and read back through the getters.
 */
package com.common.net.entity;

import com.common.net.subscribers.ProgressSubscriber;

import java.util.Map;

/**
 * One request: the form parameters and the subscriber that gets its reply.
 */
public class SubjectPost {
    private ProgressSubscriber subscriber;
    private Map<String, Object> params;

    public SubjectPost(ProgressSubscriber subscriber, Map<String, Object> params) {
        this.subscriber = subscriber;
        this.params = params;
    }

    public ProgressSubscriber getSubscriber() {
        return subscriber;
    }

    /**
     * HttpManager iterates this map, so it must not be null.
     */
    public Map<String, Object> getParams() {
        return params;
    }
}
