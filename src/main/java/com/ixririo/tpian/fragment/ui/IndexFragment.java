/*
 * Handles the tool buttons of fragment_index: each handled button either opens a demo activity or
 * stores a numeric tool code in the static current and opens an image picker through SelectPicUtil
 * under INPUT_FILE_REQUEST_CODE. Every branch except those for txt_dbsf, txt_tpys and txt_more
 * first checks the stored "token" preference and sends a user with an empty token to
 * LoginNewActivity instead. When a picker result reaches this fragment, onActivityResult takes the
 * first chosen Uri from Matisse, turns it into a file path with getRealFilePath, and logs and
 * toasts that path. Clicks only reach onViewClicked after initView has run ButterKnife.bind.
 */
package com.ixririo.tpian.fragment.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixririo.tpian.R;
import com.ixririo.tpian.util.SelectPicUtil;
import com.ixririo.tpian.view.ui.BanShenDemoActivity;
import com.ixririo.tpian.view.ui.LoginNewActivity;
import com.ixririo.tpian.view.ui.MoreAcitivity;
import com.ixririo.tpian.view.ui.WorkDemoActivity;
import com.common.dialog.ZDYDialog;
import com.common.mvpbase.BaseFragment;
import com.common.util.LogUtil;
import com.common.util.SPUtils;
import com.common.util.StartActivityUtil;
import com.common.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class IndexFragment extends BaseFragment {
    /**
     * Passed to SelectPicUtil as the request code and matched again in onActivityResult; it is
     * public, so code outside this class can read it.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILECHOOSER_RESULTCODE = 2;
    String saveImageUrl;
    private Fragment f4;
    private FragmentTransaction ft;
    private FragmentManager fm;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private OnButtonClick onButtonClick;

    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private ValueCallback<Uri> mUploadMessage;
    private ZDYDialog dialog;
    private String flag = "1";
    /**
     * Tool code set just before the picker opens: 1, 2, 4, 6, 10, 11 or 12, depending on the
     * button. It is static, so every instance shares it and it keeps its value across the picker
     * round trip. This class never resets it.
     */
    public static int current=0;
    String urlDemo;
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // ButterKnife.bind must follow this step so that the @OnClick handler in onViewClicked is
        // attached to the buttons in this layout.
        view= inflater.inflate(R.layout.fragment_index, null);
        ButterKnife.bind(this,view);
        // The default "" is used when no token was saved, so an absent token and an empty token
        // both trigger the toast. The view is returned either way, so the page still appears for a
        // logged-out user.
        if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
            ToastUtil.getInstance().showErrorMsg("请先登录");

            return view;
        }
        return view;
    }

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
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 注意不要对同一个控件多次绑定
     *
     * @param view
     */
    @OnClick({R.id.txt_banshen, R.id.txt_change_bg, R.id.txt_color,
            R.id.txt_cut, R.id.txt_dapian, R.id.txt_dbsf, R.id.txt_format, R.id.txt_gszh,
            R.id.txt_id_photo, R.id.txt_koutu, R.id.txt_more,
            R.id.txt_paiban, R.id.txt_tpys, R.id.txt_upcc,
            R.id.txt_work, R.id.txt_zdys, R.id.txt_size, R.id.txt_compress})
    public void onViewClicked(View view) {
        // Picker branches store a tool code in current before calling SelectPicUtil.selectPic with
        // the hosting activity. For example, tapping txt_cut while logged in sets current to 1 and
        // then opens the picker.
        switch (view.getId()) {

            // No login check here, so a logged-out user can still pick an image and current
            // becomes 4.
            case R.id.txt_dbsf:
               current = 4;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);
                break;
            case R.id.txt_cut:
                // Login gate repeated in each protected branch: the early return leaves current
                // unchanged and the picker closed, and LoginNewActivity is opened instead.
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                current = 1;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);

                break;
            case R.id.txt_color:
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                current = 6;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);
                break;
            // Ungated like txt_dbsf; current becomes 12.
            case R.id.txt_tpys:
                current = 12;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);
                break;
            case R.id.txt_zdys:
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                current = 11;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);
                break;
            case R.id.txt_upcc:
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                current = 10;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);
                break;

            case R.id.txt_work:
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                // Opens a demo screen directly, so current keeps whatever value it had before.
                StartActivityUtil.startActivity(mContext, WorkDemoActivity.class);
                break;
            case R.id.txt_gszh:
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                current = 2;
                SelectPicUtil.selectPic(getActivity(), 1, INPUT_FILE_REQUEST_CODE);
                break;
            case R.id.txt_banshen:
                if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
                    ToastUtil.getInstance().showErrorMsg("请先登录");
                    StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
                    return;
                }
                StartActivityUtil.startActivity(mContext, BanShenDemoActivity.class);
                break;
            case R.id.txt_more:
                // Uses the fragment's own startActivity and has no login check.
                startActivity(new Intent(getActivity(), MoreAcitivity.class));
                break;

        }

    }


    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }


    /**
     * Callback type that receives the clicked view; an instance is kept in onButtonClick through
     * the setter.
     */
    public interface OnButtonClick {
        void onClick(View view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only picker results are handled; results with any other request code pass through
            // the switch untouched.
            case INPUT_FILE_REQUEST_CODE: {

                // A cancelled picker returns here without showing anything, and current keeps the
                // value set when the picker opened.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Matisse reads the selected Uris from the result intent; only the first one is
                // used.
                List<Uri> mSelected = Matisse.obtainResult(data);
                Uri uri = mSelected.get(0);
                // The path is null when the Uri's scheme is not empty, file or content, or when
                // the media query finds no path.
                String realFilePath = getRealFilePath(mContext, uri);
                LogUtil.d("IndexFragment", realFilePath);
                ToastUtil.getInstance().showErrorMsg(realFilePath);
            }
            break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Returns false for every key, so no key is reported as consumed.
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the login toast reappears each time a logged-out user returns
        // to this page. super.onResume runs first, as Android requires.
        if ("".equals(SPUtils.get(mContext, "token", "").toString())) {
            ToastUtil.getInstance().showErrorMsg("请先登录");
            return;
        }

    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks for the DATA column of the row behind this Uri; the provider may return a null
            // cursor, which leaves data null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty cursor or a missing column also leaves data null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Every non-null cursor is closed, whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

}
