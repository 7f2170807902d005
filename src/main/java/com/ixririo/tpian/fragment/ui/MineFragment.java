/*
 * Account page. initView binds the views, wires the question, logout, delete-account, copy and
 * order buttons, and starts a request for article 4 whose text fills kf. onResume then shows the
 * avatar, name and account buttons from saved preferences, or hides those buttons when the stored
 * "token" is empty. Logging out clears only the token, while a successful delAccount also clears
 * five other preference keys; both hide the account buttons and open LoginNewActivity. The "token"
 * preference decides between the logged-in and logged-out paths in onResume and on the order
 * button.
 */
package com.ixririo.tpian.fragment.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixririo.tpian.R;
import com.ixririo.tpian.domain.QuestionBean;
import com.ixririo.tpian.http.HttpManager;
import com.ixririo.tpian.view.ui.LoginNewActivity;
import com.ixririo.tpian.view.ui.MyOrderOneActivity;
import com.ixririo.tpian.view.ui.QuestionActivity;
import com.common.dialog.ZDYDialog;
import com.common.glide.GlideUtils;
import com.common.mvpbase.BaseFragment;
import com.common.net.entity.SubjectPost;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.subscribers.ProgressSubscriber;
import com.common.net.util.JSONUtils;
import com.common.util.SPUtils;
import com.common.util.StartActivityUtil;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

    @BindView(R.id.btn_exit)
    Button btn_exit;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.kf)
    TextView kf;
    /**
     * Created anew on each delete tap; the dialog's own button listeners read this field to
     * dismiss it.
     */
    private ZDYDialog dialog;
    @BindView(R.id.copy_wx)
    LinearLayout copy_wx;

    @Override
    public void initPresenter() {

    }


    @Override
    protected void lazyload() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void errorMsg(String msg) {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listeners below use btn_del, btn_exit, kf and copy_wx, so ButterKnife.bind must run
        // first.
        view= inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this,view);

        view.findViewById(R.id.ll_ques).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startActivity(mContext, QuestionActivity.class);
            }
        });
        // Logout clears only the token, unlike delAccount, and hides both account buttons.
        // onResume shows the buttons again once a token is saved.
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(mContext, "token", "");
                StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                btn_del.setVisibility(View.GONE);
                btn_exit.setVisibility(View.GONE);

            }
        });
        view.findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-button confirmation: the left button only dismisses. The right button starts
                // delAccount and then dismisses at once, without waiting for the request.
                dialog = new ZDYDialog(getActivity(), "温馨提示", "确定要注销该账户?", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delAccount();
                        dialog.dismiss();


                    }
                });
                dialog.show();

            }
        });
        copy_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies kf's text as it is at tap time, so a tap before the article request
                // finishes copies whatever kf showed then.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // clipData这个类装着要复制的内容，这个Demo只能复制文本（TXT），不能复制乘图片等数据
                ClipData clipData = ClipData.newPlainText("copy from demo", kf.getText());
                // copy clipData这个内容到系统的剪切板上
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(getActivity(),"已复制微信客服号",Toast.LENGTH_SHORT).show();
            }
        });

        // Requests article 4; on success its content, minus <p> and </p>, becomes kf's text. The
        // empty onFail leaves kf unchanged when the request fails.
        Map<String, Object> parms = new HashMap<>();
        parms.put("article_id", "4");
        SubjectPost subPost = new SubjectPost(new ProgressSubscriber(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                JsonObject jsonObject= JSONUtils.getAsJsonObject(o);
                // The reply's article_msg object is mapped onto QuestionBean; only its content is
                // used.
                QuestionBean question = new Gson().fromJson(jsonObject.getAsJsonObject("article_msg").toString(), QuestionBean.class);
                String content=question.content;
                // replaceAll takes a regex, but these patterns hold no special characters and
                // match literally. For example, "<p>abc</p>" becomes "abc"; any other tags stay in
                // the text.
                content=content.replaceAll("<p>","");
                content=content.replaceAll("</p>","");
               kf.setText(content);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object o) {

            }
        }, mContext, false, false, "获取详情..."), parms);
        HttpManager.getInstance().getArticleMsg(subPost);

        //图片订单


        view.findViewById(R.id.txt_order_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order link is gated on the token, and the bundle passes title and type 3 to
                // MyOrderOneActivity.
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "图片订单");
                bundle.putInt("type", 3);
                StartActivityUtil.startActivity(mContext, MyOrderOneActivity.class, bundle);




            }
        });


        return view;
    }

    /**
     * Sends the saved token through HttpManager.delAccount. All local cleanup happens in onNext,
     * so a failed request leaves the preferences as they were and only toasts the failure object.
     */
    private void delAccount() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", SPUtils.get(mContext, "token", ""));

        SubjectPost post = new SubjectPost(new ProgressSubscriber(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SPUtils.put(getActivity(), "openId", "");
                SPUtils.put(getActivity(), "nickname", "");
                SPUtils.put(getActivity(), "av", "");
                SPUtils.put(getActivity(), "login_type", "");
                SPUtils.put(getActivity(), "user_id", "");
                SPUtils.put(getActivity(), "token", "");
                // Reads av and nickname back after they were cleared, so the header shows the
                // cleared values.
                GlideUtils.showImageViewToCircle(mContext, null, SPUtils.get(mContext, "av", "").toString(), imgHead);
                txtName.setText(SPUtils.get(mContext, "nickname", "").toString());
                // Looks the buttons up on the fragment's view; these are the same views as
                // btn_exit and btn_del.
                view.findViewById(R.id.btn_exit).setVisibility(View.GONE);
                view.findViewById(R.id.btn_del).setVisibility(View.GONE);

                StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
            }

            @Override
            public void onFail(Object o) {
                // The failure object is shown through string concatenation, so a null shows as
                // "null".
                Toast.makeText(getActivity(), "" + o, Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        }, mContext, false, false, "注销账号..."), parms);
        HttpManager.getInstance().delAccount(post);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the page switches between the logged-in and logged-out states
        // after returning from LoginNewActivity or after a logout. It relies on view having been
        // set in initView.
        if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
            ToastUtil.getInstance().showErrorMsg("请先登录");
            view.findViewById(R.id.btn_exit).setVisibility(View.GONE);
            view.findViewById(R.id.btn_del).setVisibility(View.GONE);

        }
        else{
            GlideUtils.showImageViewToCircle(mContext, null, SPUtils.get(mContext, "av", "").toString(), imgHead);
            txtName.setText(SPUtils.get(mContext, "nickname", "").toString());
            view.findViewById(R.id.btn_exit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false for every key, so no key is reported as consumed.
        return false;
    }

}
