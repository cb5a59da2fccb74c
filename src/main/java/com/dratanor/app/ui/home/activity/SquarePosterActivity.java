/*
 * Shows a poster screen: a horizontal list of poster backgrounds taken from the intent, the
 * selected background, and a QR code for a share link built from the logged-in account id and the
 * poster type. initData reads the extras, then setupPosterList fills the list and loads the first
 * poster. Tapping an item swaps the background and rebuilds the QR code from the same inputs. A
 * long press on the poster container saves that view as an image once the storage permission check
 * passes.
 */
package com.dratanor.app.ui.home.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.common.BaseActivity;
import com.dratanor.app.entity.SquarePosterBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.ui.home.adapter.SquarePosterAdapter;

import app.util.ImageSaver;
import app.util.PermissionUtil;
import app.util.QrCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class SquarePosterActivity extends BaseActivity {
    /**
     * Replaced in initData by the intent's parcelable list, which must hold at least one poster
     * for setupPosterList.
     */
    public List<SquarePosterBean> posterList = new ArrayList<>();
    public UserInfoBean userInfo;
    /**
     * Taken from the intent's types extra and used for every poster's share link, whichever item
     * is selected.
     */
    public String posterType = "";
    public String posterTitle = "";
    public boolean isLoggedIn = false;
    public String posterImageUrl = "";//海报背图
    public String shareUrl = ""; //分享地址
    /**
     * Stays null unless the user is logged in when initData runs.
     */
    public Long accountId;
    public SquarePosterAdapter posterAdapter;
    @BindView(R.id.img_back)
    public ImageView img_back;
    @BindView(R.id.title_tx)
    public TextView title_tx;
    @BindView(R.id.OnClickListenerRL)
    public RelativeLayout OnClickListenerRL;
    @BindView(R.id.ivBg)
    public ImageView ivBg;
    @BindView(R.id.ivQRCode)
    public ImageView ivQRCode;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public int initLayout() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void initView() {
        // Returns true so the long press is consumed; when the permission check returns false,
        // nothing is saved on that press.
        OnClickListenerRL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (PermissionUtil.checkWriteStoragePermission(SquarePosterActivity.this)) {
                    // 长按保存海报
                    ImageSaver.saveView(OnClickListenerRL, SquarePosterActivity.this);
                }
                return true;
            }
        });
    }

    @Override
    public void initData() {
        img_back.setOnClickListener(this::onBackClick);
        // getExtras is used without a null check, so the activity must be started with these
        // extras.
        String posterKey = getIntent().getExtras().getString("poster_type");
        posterType = getIntent().getExtras().getString("types");
        posterTitle = getIntent().getExtras().getString("title");
        posterList = getIntent().getExtras().getParcelableArrayList("mSquarePosterList");
        title_tx.setText(posterTitle);
        isLoggedIn = isLogin();
        // The account id comes from the stored user info only when logged in.
        if (isLoggedIn) {
            userInfo = getUserInfo();
            userInfo.getSite_account_id();
            accountId = userInfo.getAccount_id();
        }
        // 渲染海报列表
        setupPosterList(posterList);
    }

    @Override
    public void widgetClick(View view) {

    }

    // 返回事件
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sets up the horizontal list over the intent's posters. The first item's image becomes the
     * initial background, so an empty list makes get(0) throw.
     */
    public final void setupPosterList(List<SquarePosterBean> posterList) {
        posterAdapter = new SquarePosterAdapter(R.layout.item_rv_poster, posterList);//创建适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(posterAdapter);//将适配器设置到recycleview中
        // 条目点击事件。
        posterAdapter.setOnItemClickListener((adapter, view, position) -> onPosterItemClick(posterList, adapter, view, position));
        posterImageUrl = posterList.get(0).getPoster_img();
        posterList.get(0).getPoster_type();
        loadPoster(posterImageUrl, accountId, posterType);
    }

    /**
     * Loads the tapped item's image into the background and rebuilds the QR code from the same
     * account id and type.
     */
    private void onPosterItemClick(List<SquarePosterBean> posterList, BaseQuickAdapter adapter, View view, int position) {
        posterList.get(position).getPoster_type();
        this.posterImageUrl = posterList.get(position).getPoster_img();
        Glide.with(ApiApplication.getContext()).load(posterImageUrl).centerCrop().into(ivBg);
        loadPoster(posterImageUrl, accountId, posterType);

    }

    /**
     * Recomputes shareUrl from accountId and posterType, renders it as a QR bitmap, and loads the
     * background with Glide using the application context, so the request is not tied to this
     * activity's lifecycle.
     */
    public final void loadPoster(String posterImageUrl, Long accountId, String posterType) {
        shareUrl = "https://run.portal.example/store/index?share_code=" + accountId + "&type=" + posterType;
        // 加载二维码
        Bitmap qrCode = QrCodeUtil.createQrBitmap(shareUrl, 500);
        ivQRCode.setImageBitmap(qrCode);
        Glide.with(ApiApplication.getContext()).load(posterImageUrl).centerCrop().into(ivBg);
    }

    //申请权限后的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 101 shows the toast, including 17, which also logs whether
        // the first permission was granted.
        if (requestCode == 101) {

        } else {
            Toast.makeText(this, "\u8bf7\u5141\u8bb8\u83b7\u53d6\u76f8\u518c\u56fe\u7247\u6587\u4ef6\u5199\u5165\u6743\u9650", Toast.LENGTH_SHORT).show();
        }
        //请求码为17时记录授权结果
        if (requestCode == 17) {
            String s = "";
            // Empty results count as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                s = "\u6743\u9650\u88ab\u5141\u8bb8";
            } else {
                s = "\u6743\u9650\u88ab\u62d2\u7edd";
            }
            Log.i("CMCC", s);
        }
    }
}
