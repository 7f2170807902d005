/*
 * Obtains a picture through SelectPicUtil in one of two ways, uploads it to the Photo koutu path,
 * and opens BanShenZhenJianZhaoActivity with the returned url. onActivityResult turns the chosen
 * image into a file and records in isxuanzhuan whether it is wider than high. KouTu then posts the
 * file with the token and reads the JSON reply. The flag is shared state: it is set before each
 * upload, read later in that upload's success callback and passed on in the bundle.
 */
package com.ixririo.tpian.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixririo.tpian.R;
import com.ixririo.tpian.base.BaseActivity;
import com.ixririo.tpian.fragment.ui.IndexFragment;
import com.ixririo.tpian.http.HttpManager;
import com.ixririo.tpian.util.BitmapUtils;
import com.ixririo.tpian.util.SelectPicUtil;
import com.common.util.ImageCompress;
import com.common.util.LogUtil;
import com.common.util.StartActivityUtil;
import com.common.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zhihu.matisse.Matisse;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BanShenDemoActivity extends BaseActivity {
    // true when the chosen picture is wider than it is high
    private boolean isxuanzhuan = false;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_demo_banshenk;
    }

    @Override
    protected void initEventAndData() {
        txtTitle.setText("半身照");
    }

    @Override
    protected void createPresenter() {

    }


    @OnClick({R.id.txt_back, R.id.sel_pic, R.id.txt_set})
    public void onViewClicked(View view) {
        // sel_pic and txt_set both call selectPic with the same first two arguments and differ
        // only in the last one (1 or 2). onActivityResult handles request code 1 as a Matisse
        // result and request code 2 as a picture at SelectPicUtil.tempUri.
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_set:
                SelectPicUtil.selectPic(BanShenDemoActivity.this, 1, 2);
                break;
            case R.id.sel_pic:
                SelectPicUtil.selectPic(BanShenDemoActivity.this, 1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK continues.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String filePath = IndexFragment.getRealFilePath(BanShenDemoActivity.this, Matisse.obtainResult(data).get(0));
                Bitmap bitmapImage = BitmapFactory.decodeFile(filePath);
                // decodeFile returns null for an unreadable file, so this stops with a toast
                // before any size check.
                if (bitmapImage == null) {
                    ToastUtil.getInstance().showErrorMsg("图片读取失败");
                    return;
                }
                // If either side is 2000 or more, the bitmap is replaced by
                // BitmapUtils.createBitmap(filePath, 1080, 1920). For example, a 3000×1500 image
                // takes this path and a 1500×1999 one does not. The orientation check below then
                // uses the replacement's size.
                if (bitmapImage.getWidth() >= 2000 || bitmapImage.getHeight() >= 2000) {
                    bitmapImage = BitmapUtils.createBitmap(filePath, 1080, 1920);
                }
                if (bitmapImage.getWidth() > bitmapImage.getHeight()) {
                    isxuanzhuan = true;
                } else {
                    isxuanzhuan = false;
                }
                // The bitmap is written to a new JPEG file because KouTu uploads a File, not a
                // Bitmap.
                String savedPath = saveImage(bitmapImage);
                if (savedPath == null) {
                    ToastUtil.getInstance().showErrorMsg("图片保存失败");
                    return;
                }
                KouTu(new File(savedPath));
            } else if (requestCode == 2) {
                // Here the app's files directory and "icon" go to ImageCompress.savePhoto, whose
                // returned path is what gets uploaded.
                String path = getFilesDir().getPath();
                try {
                    Bitmap bitmapFormUri = ImageCompress.getBitmapFormUri(BanShenDemoActivity.this, SelectPicUtil.tempUri);
                    if (bitmapFormUri.getWidth() > bitmapFormUri.getHeight()) {
                        isxuanzhuan = true;
                    } else {
                        isxuanzhuan = false;
                    }
                    KouTu(new File(ImageCompress.savePhoto(bitmapFormUri, path, "icon")));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showErrorMsg(e.toString());
                }
            }
        }
    }

    /**
     * Writes bmp as a JPEG at quality 100 to the root of external storage, named by the current
     * time in milliseconds. It returns the absolute path, or null after an IOException so the
     * caller can show a toast.
     */
    public String saveImage(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts file as the img field, with the token sent both as a header and as a form field, and
     * shows loadingDialog from onStart until onFinish. Code 0 starts BanShenZhenJianZhaoActivity
     * with isxuanzhuan and data.url as path. Any other code shows the reply's msg, and unparseable
     * JSON shows the exception text.
     */
    private void KouTu(File file) {
        try {
            RequestParams params = new RequestParams();
            params.put("img", file);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("token", token);
            params.put("token", token);
            client.post(HttpManager.getBaseUrl(this) + "/app.php?c=Photo&a=koutu", params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    loadingDialog.show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ToastUtil.getInstance().showErrorMsg(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtil.e("backdata", responseString);
                    try {
                        JSONObject response = new JSONObject(responseString);
                        if (response.getInt("code") == 0) {
                            Bundle bundle = new Bundle();
                            // isxuanzhuan is read when the reply arrives, so it carries the value
                            // set by the most recent onActivityResult.
                            bundle.putBoolean("isxuanzhuan", isxuanzhuan);
                            bundle.putString("path", response.getJSONObject("data").getString("url"));
                            StartActivityUtil.startActivity(BanShenDemoActivity.this, BanShenZhenJianZhaoActivity.class, bundle);
                        } else {
                            ToastUtil.getInstance().showErrorMsg(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showErrorMsg(e.toString());
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // RequestParams.put throws FileNotFoundException for a missing file; in that case no
            // request is sent and the error is only logged.
            LogUtil.e("backdata", e.toString());
        }
    }
}
