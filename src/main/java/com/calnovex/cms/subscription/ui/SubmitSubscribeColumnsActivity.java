/*
 * Shows every subscribable column as a checklist and checks those the member already has. The
 * intent extra holds the member's list, and a network call brings the full list. Each tap needs a
 * logged-in account. It writes the column's label to the cache, then sends a subscribe or a cancel
 * and toasts the outcome. mineExtra and loadColumns are the two hooks the we-media picker
 * overrides to use its own extra and service.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitColunmsService;
import com.calnovex.cms.subscription.model.SubmitGetColumnsService;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The column picker: every subscribable column (getSubscribes), the member's own checked (the
 * extra submitColumnsNumberJianWu holds the answer that listed them). A tap subscribes to the
 * column or cancels it, and keeps the column screen's label (PER_EPAPER_SELECTOR + name) in step.
 */
public class SubmitSubscribeColumnsActivity extends BaseActivity {

    private ListView listView;
    /**
     * Row i of the list shows columns.get(i), so a tapped position indexes this list directly.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> columns = new ArrayList<>();
    /**
     * Stays empty when the extra is absent or has no list, so no row starts checked.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> mine = new ArrayList<>();

    /** The extra that holds the member's columns. */
    protected String mineExtra() {
        // The we-media picker overrides this to read its own extra.
        return "submitColumnsNumberJianWu";
    }

    /** Loads every column the picker offers. */
    protected void loadColumns(CallBackListener<String> listener) {
        // Overridden by the we-media picker to load from its own service.
        SubmitGetColumnsService.getInstance().updataSubscribes(listener);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.subscribe_add);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscribe_columns;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra gives null text, which objectFromData turns into a null bean; the check
        // that follows covers that.
        GetSubAndArticlesHotsBean bean = GetSubAndArticlesHotsBean.objectFromData(extras.getString(mineExtra()));
        if (bean != null && bean.getList() != null) {
            mine = bean.getList();
        }
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.lv_subscribe_columns);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isItemChecked is read after the tap, and toggle takes it as the row's new state.
                toggle(position, listView.isItemChecked(position));
            }
        });
    }

    @Override
    protected void initData() {
        loadColumns(new CallBackListener<String>() {
            @Override
            public void onStart(String s) {
            }

            @Override
            public void onSuccess(String json) {
                GetSubAndArticlesHotsBean bean = GetSubAndArticlesHotsBean.objectFromData(json);
                // An answer without a list keeps the list already held, which starts empty.
                columns = bean.getList() == null ? columns : bean.getList();
                List<String> names = new ArrayList<>();
                for (GetSubAndArticlesHotsBean.ListBean column : columns) {
                    names.add(column.getColumnName());
                }
                // The names are built in the same order as columns, so the row positions line up
                // with it.
                listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
                // Matching is by column id, not by name. A column the member has that is missing
                // from the full list is not shown. For 20 columns and 3 owned, this makes 60
                // comparisons.
                for (int i = 0; i < columns.size(); i++) {
                    for (GetSubAndArticlesHotsBean.ListBean column : mine) {
                        if (column.getColumnID() == columns.get(i).getColumnID()) {
                            listView.setItemChecked(i, true);
                        }
                    }
                }
            }

            @Override
            public void onFail(String s) {
                ToastUtils.showShort(mContext, getString(R.string.loading_error));
            }
        });
    }

    /** checked: the row's new state; a member not logged in is sent to log in and nothing changes. */
    private void toggle(int position, final boolean checked) {
        Account account = getAccountInfo();
        if (account == null) {
            // Puts the row back as it was, since no request is sent for a member who is not logged
            // in.
            listView.setItemChecked(position, !checked);
            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
            startActivity(new Intent(mContext, NewLoginActivity.class));
            return;
        }
        GetSubAndArticlesHotsBean.ListBean column = columns.get(position);
        // The label is written before the answer arrives, and a failed request does not change it
        // back.
        mCache.put("PER_EPAPER_SELECTOR" + column.getColumnName(), checked ? "已订阅" : "订阅");
        // The ids are sent as text. An empty string asks for a subscribe and cancel asks for a
        // cancel, matching the row's new state.
        SubmitColunmsService.getInstance().updataPrise(column.getColumnID() + "", account.getUid() + "", checked ? "" : "cancel", new CallBackListener<String>() {
            @Override
            public void onStart(String s) {
            }

            @Override
            public void onSuccess(String s) {
                // checked is final, so the toast describes the request this tap sent, even if the
                // row has changed since.
                ToastUtils.showShort(mContext, checked ? "订阅成功" : "取消订阅");
            }

            @Override
            public void onFail(String s) {
                ToastUtils.showShort(mContext, "订阅失败");
            }
        });
    }
}
