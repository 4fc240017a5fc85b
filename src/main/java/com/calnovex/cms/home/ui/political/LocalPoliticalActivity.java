/*
 * Shows a grid of sub-columns under one parent column, whose id comes from the launching extras.
 * initData starts a GET request for that id, and the string reply is parsed into NewColumn
 * entries. On success the entries are appended, the adapter is refreshed and the title becomes the
 * parent column's name. On success or failure, a timer hides the loading indicator half a second
 * later on the UI thread. Tapping a cell opens LocalPoliticalDetailActivity with that cell's
 * column id and name.
 */
package com.calnovex.cms.home.ui.political;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 本地政要
 */
public class LocalPoliticalActivity extends BaseActivity {

    /**
     * Backing list read by the adapter, the click handler and getView. The adapter constructor
     * assigns its argument back to this same field, so all of them share one list.
     */
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>();

    /**
     * Read from the extras key localPoliticalID. getInt yields 0 when the key is absent, and that
     * 0 is then sent as cid.
     */
    private int localPoliticalID;
    private LocalPoliticalAdapter localPoliticalAdapter;

    @Bind(com.zycx.jcrb.android.R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Shown until a successful reply replaces it with the parent column's name.
        return getString(com.zycx.jcrb.android.R.string.local_political_activity_title);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        localPoliticalID = extras.getInt("localPoliticalID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.activity_local_political;
    }

    @Override
    protected void initView() {
        // Passing columns makes the constructor assign the field to itself, so the later addAll is
        // seen by getCount without building a new adapter.
        localPoliticalAdapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(localPoliticalAdapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes columns directly. For example, tapping the third cell sends
                // columns.get(2)'s id and name.
                bundle.putInt("localColumnId", columns.get(position).columnID);
                bundle.putString("localColumnName", columns.get(position).columnName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getLocalPoliticalColumnsInfo();
    }


    /**
     * 获取本地政要
     */
    private void getLocalPoliticalColumnsInfo() {
        BaseService.getInstance().simpleGetRequest(getPoliticalListUrl(localPoliticalID), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A blank reply skips parsing. A reply with a null or empty column list also
                // leaves the grid as it was, and the indicator is still hidden below.
                if(!StringUtils.isBlank(result)){
                    ColumnsResponse columnsObj = ColumnsResponse.objectFromData(result);
                    if (columnsObj != null && columnsObj.columns != null && columnsObj.columns.size() > 0) {
                        // Entries are appended to the existing list rather than replacing it.
                        columns.addAll(columnsObj.columns);
                        localPoliticalAdapter.notifyDataSetChanged();
                        // columnsObj.column is read without a null check, so the reply must carry
                        // the parent column whenever its list is non-empty.
                        setTitle(columnsObj.column.columnName);
                    }
                }

                // TimerTask runs on the timer's own thread, so the visibility change is posted
                // through runOnUiThread. The 500 ms delay keeps the indicator up briefly after the
                // refresh.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onFail(String result) {
                // On failure the message is only logged and the indicator hidden, so the grid
                // keeps whatever it held, which is empty on the first load.
                Loger.i(TAG_LOG, TAG_LOG + "-getLocalPoliticalColumnsInfo-onFail:" + result);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    private String getPoliticalListUrl(int cid) {
        // Puts the post_sid string resource into sid and the given column id into cid. For
        // example, cid 12 ends the query with &cid=12.
        return "http://api.newsapp.example/" + "api/getColumns?" + "&sid=" + getResources().getString(com.zycx.jcrb.android.R.string.post_sid) + "&cid=" + cid;
    }


    /**
     * Grid adapter over the outer columns list. getItemId returns the position itself, which
     * matches how the click handler indexes the list.
     */
    public class LocalPoliticalAdapter extends BaseAdapter {
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        public LocalPoliticalAdapter(ArrayList<NewColumn> items) {
            columns = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells instead of throwing.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A cell is inflated only when no recycled view is offered, and its holder is kept in
            // the view's tag. Recycled views reuse that holder, so the id lookups run once per
            // inflated cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.home_local_political_grid_item, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            NewColumn column = columns.get(position);
            if (column != null) {
                holder.homePoliticalGriditemTitle.setText(column.columnName);
                // Only a non-blank imgUrl starts a Glide load, showing the placeholder until the
                // image arrives and center-cropping it to the cell.
                if (!StringUtils.isBlank(column.imgUrl)) {
                    Glide.with(mContext).load(column.imgUrl)
                            .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_big)
                            .crossFade()
                            .centerCrop()
                            .into(holder.homePoliticalGriditemImage);
                }
            }
            return convertView;
        }

        /**
         * Holds one cell's image and title views; the constructor binds them from the inflated
         * cell through ButterKnife.
         */
        class MyViewHolder {
            @Bind(com.zycx.jcrb.android.R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @Bind(com.zycx.jcrb.android.R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
