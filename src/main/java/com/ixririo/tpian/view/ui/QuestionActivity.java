package com.ixririo.tpian.view.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.tpian.R;
import com.ixririo.tpian.base.BaseActivity;
import com.ixririo.tpian.domain.QuestionBean;
import com.ixririo.tpian.view.contract.QuestionContract;
import com.ixririo.tpian.view.presenter.QuestionPresenter;

import java.util.List;

/**
 * Help articles: the titles of category 1, and one article's text on a tap.
 */
public class QuestionActivity extends BaseActivity implements QuestionContract.QuestionView {
    private QuestionPresenter presenter;
    private ListView list;
    private TextView detail;

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void createPresenter() {
        presenter = new QuestionPresenter(this, this);
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.txt_title)).setText("常见问题");
        detail = (TextView) findViewById(R.id.txt_content);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.getDetail(((QuestionBean) parent.getItemAtPosition(position)).id);
            }
        });
        presenter.getList();
    }

    @Override
    public void showList(List<QuestionBean> beans) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, beans));
    }

    @Override
    public void showDetail(QuestionBean bean) {
        detail.setText(bean.title + "\n\n" + bean.content);
    }
}
