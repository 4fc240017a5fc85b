/*
 * Hosts the comment list screen. initView hides imgBack, sets the title, adds a
 * CommentListFragment carrying the launch extras unless the container already holds one, and then
 * creates the presenter used for submitting. The comment button either opens the bottom-sheet
 * composer directly in guest mode, or checks login and phone binding and may launch the login or
 * phone-binding screen instead. Presenter loading callbacks toggle the progress bar, and
 * updataCommentList asks the fragment to reload.
 */
package com.calnovex.cms.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.img_btn_comment)
    ImageView imgBtnComment;

    @Bind(com.founder.shuiyunbao.R.id.tv_home_title)
    TypefaceTextView tv_home_title;

    @Bind(com.founder.shuiyunbao.R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    private Bundle intentBundle;
    private Bundle commitBundle;

    public CommentListFragment commentListFragment;

    @OnClick({R.id.img_back, com.founder.shuiyunbao.R.id.img_left_navagation_back, R.id.img_btn_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            // Does nothing; initView hides this view anyway.
            case R.id.img_back:
                break;
            case R.id.img_btn_comment:

                // Guest mode is read from a boolean resource, so it skips every login check no
                // matter who is signed in.
                if (getResources().getBoolean(R.bool.is_guest_comment)) {   //游客评论模式
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                } else {
                    // The intent stays empty unless the bind-phone or login branch gives it a
                    // class, so the composer path starts no activity.
                    Intent intent = new Intent();
                    if (readApp.isLogins) {//已登录
                        // Binding is demanded only when all three hold: uType above 0, a blank
                        // mobile, and isMustBingPhone equal to "1"; a user with uType 0 always
                        // goes straight to the composer.
                        if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                &&getResources().getString(R.string.isMustBingPhone).equals("1")) { //未绑定手机,跳转至绑定手机界面
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewRegisterActivity2.class);
                            // The toast explains why the binding screen opens instead of the
                            // composer.
                            ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                        } else {
                            //否则可以评论
                            showCommentComit(false);
                            mMyBottomSheetDialog.show();
                        }

                    } else {
                        intent.setClass(mContext, NewLoginActivity.class);
                    }
                    // only start an activity when a target was set
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }

                }
                break;

            case com.founder.shuiyunbao.R.id.img_left_navagation_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Both fields point to the same Bundle; intentBundle becomes the fragment's arguments in
     * initView.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        intentBundle = extras;
        commitBundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "评论";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        imgBack.setVisibility(View.GONE);
        tv_home_title.setText("评论");
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so looking it up first avoids adding a second copy.
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(intentBundle);
            fm.beginTransaction().add(R.id.comment_fragment_container, commentListFragment).commit();
        }


        // Created after the fragment with this activity as its view, so its showLoading and
        // hideLoading land on this screen's progress bar.
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the reference gone, any later updataCommentList call does nothing.
        commentListFragment = null;
    }

    @Override
    protected void updataCommentList(boolean isUpdata) {
        if (commentListFragment != null) {
            commentListFragment.loadData();
        }
    }
}
