/*
 * Issues the two article requests behind the question screen: a list request fixed to category 1
 * and a detail request by article id. Each wraps the caller's listener in a ProgressSubscriber
 * with the stored context and passes it through HttpManager.
 */
package com.ixririo.tpian.view.model;

import android.content.Context;

import com.ixririo.tpian.http.HttpManager;
import com.ixririo.tpian.view.contract.QuestionContract;
import com.common.net.entity.SubjectPost;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.subscribers.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

public class QuestionModel implements QuestionContract.QuestionMdl {
    private Context context;

    public QuestionModel(Context context) {
        this.context = context;
    }

    @Override
    public void getList(HttpOnNextListener listener) {
        Map<String, Object> params = new HashMap<>();
        // cat_id is always the integer 1, so the list request never varies with caller input.
        params.put("cat_id", 1);
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, false, false, "获取会员配置中...");
        SubjectPost subjectPost = new SubjectPost(subscriber, params);
        HttpManager.getInstance().getArticleList(subjectPost);
    }

    @Override
    public void getDetail(String id, HttpOnNextListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("article_id", id);
        // Unlike getList, the third ProgressSubscriber argument here is true.
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true, false, "获取详情...");
        SubjectPost subjectPost = new SubjectPost(subscriber, params);
        HttpManager.getInstance().getArticleMsg(subjectPost);
    }


}
