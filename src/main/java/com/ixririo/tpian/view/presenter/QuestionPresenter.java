/*
 * Fetches questions through the model and converts each reply into QuestionBean objects for the
 * view. getList re-serializes the reply with Gson, reads its list array with org.json and
 * deserializes each element before calling showList. getDetail reads the article_msg object and
 * deserializes it into a single bean for showDetail. Request failures from either call go to
 * errorMsg.
 */
package com.ixririo.tpian.view.presenter;

import android.content.Context;

import com.ixririo.tpian.domain.QuestionBean;
import com.ixririo.tpian.view.contract.QuestionContract;
import com.ixririo.tpian.view.model.QuestionModel;
import com.common.mvpbase.BasePresenter;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.util.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionView> implements QuestionContract.QuestionPtr {
    private QuestionModel model;

    public QuestionPresenter(QuestionContract.QuestionView mView, Context context) {
        super(mView);
        this.model = new QuestionModel(context);

    }

    @Override
    public void getList() {
        model.getList(new HttpOnNextListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object t) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // serializeNulls keeps null fields as explicit keys when the reply object is
                // turned back into JSON text.
                gsonBuilder.serializeNulls();
                try {
                    // The reply object is turned into text first because org.json parses strings.
                    // A reply without a list array throws JSONException and reaches errorMsg
                    // instead of showList.
                    JSONObject json = new JSONObject(gsonBuilder.create().toJson(t));
                    JSONArray data = json.getJSONArray("list");
                    List<QuestionBean> list = new ArrayList<>();
                    // Each element becomes its own QuestionBean, in order. For
                    // {"list":[{..},{..}]} the view gets two beans, and an empty array gives an
                    // empty list.
                    for (int i = 0; i < data.length(); i++) {
                        QuestionBean item = gsonBuilder.create().fromJson(data.getJSONObject(i).toString(), QuestionBean.class);
                        list.add(item);
                    }
                    mView.showList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.errorMsg(e.toString());
                }
            }

            @Override
            public void onFail(Object message) {
                mView.errorMsg(message.toString());
            }
        });
    }

    @Override
    public void getDetail(String id) {
        model.getDetail(id, new HttpOnNextListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object t) {
                JsonObject data = JSONUtils.getAsJsonObject(t);
                // Only the article_msg object of the reply is mapped; other fields are ignored.
                mView.showDetail(new Gson().fromJson(data.getAsJsonObject("article_msg").toString(), QuestionBean.class));
            }

            @Override
            public void onFail(Object message) {
                mView.errorMsg(message.toString());
            }
        });
    }

}
