/*
 * Shows a list of political columns under a header image, plus a link to a local political page.
 * initViewsAndEvents sets up the header, adapter and area click, then calls getParentColumnInfo.
 * Whether that request succeeds or fails, it goes on to getColumnInfo and getPoliticalList.
 * getColumnInfo sets localPoliticalID for the area link, and getPoliticalList refills
 * politicalArrayList, the same list object the adapter reads. A refresh repeats this chain from
 * the start, and since onDestroyView nulls the bound views, each callback checks a view for null
 * before touching it.
 */
package com.calnovex.cms.home.ui.political;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.RatioFrameLayout;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePoliticalFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface {
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;

    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @Bind(com.founder.shuiyunbao.R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.btn_refresh)
    Button btnRefresh;

    @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Header row shown above the list items; it scrolls with the list and is not counted by the
     * adapter.
     */
    private View homePoliticalListTopView;
    /**
     * Frame around the header image; hidden whenever no top image URL is available.
     */
    private RatioFrameLayout rflHomePoliticalTop;
    private ImageView imgHomePoliticalTop;
    /**
     * pic1 of the first article of the parent column, overwritten on each successful load.
     */
    private String topImageUrl;
    private HomePoliticalAdapter homePoliticalAdapter;
    /**
     * Column id sent by every request in the chain, taken from the fragment arguments.
     */
    private int parentColumnId;//基本ID，通过该ID获取地方政务ID
    private int localPoliticalID;//地方政务ID
    /**
     * Backing list for the adapter; getPoliticalList clears and refills it in place, so the object
     * itself must stay the same.
     */
    private ArrayList<NewColumn> politicalArrayList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the @Bind fields from the root view the base class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is missing, so all three requests would then ask for
        // column 0.
        parentColumnId = extras.getInt("thisAttID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        homePoliticalListTopView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        rflHomePoliticalTop = ButterKnife.findById(homePoliticalListTopView, R.id.rfl_home_political_top);
        imgHomePoliticalTop = ButterKnife.findById(homePoliticalListTopView, R.id.img_home_political_top);
        // Added before setAdapter below, which ListView requires of header views on older Android
        // releases.
        lvHomePoliticalNewlist.addHeaderView(homePoliticalListTopView);

        tvAreaPolitical.setAlpha(0.8f);
        homePoliticalAdapter = new HomePoliticalAdapter(politicalArrayList);
        lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);
        // The list stays hidden until getPoliticalList gets at least one column back.
        lvHomePoliticalNewlist.setVisibility(View.GONE);

        // Hands the list to the base fragment with this class as the operation interface;
        // onMyRefresh is the callback that re-runs the load.
        setListView(lvHomePoliticalNewlist, this);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                // localPoliticalID is 0 until getColumnInfo has parsed the area column id, so an
                // early tap passes 0.
                bundle.putInt("localPoliticalID", localPoliticalID);
                bundle.putInt("localPoliticalName", localPoliticalID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        getParentColumnInfo();
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    public void onMyRefresh() {
        // Restarts from the parent column request, so a refresh reloads the header, the area id
        // and the list in turn.
        getParentColumnInfo();
    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Requests the parent column's articles to pick the header image from the first one. The other
     * two requests only start once this reply arrives, and their own replies may come back in
     * either order.
     */
    private void getParentColumnInfo() {
        BaseService.getInstance().simpleGetRequest(getParentColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {
                // A refresh leaves the progress bar hidden; only a first load shows it, and
                // getPoliticalList hides it again.
                if (!isRefresh) {
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(String result) {
                // the fragment's views are gone once the user has left it
                if (layoutError == null)
                    return;
                layoutError.setVisibility(View.GONE);
                try {
                    if (!StringUtils.isBlank(result)) {
                        // The contains check is a plain text test, so a body that mentions list
                        // without holding a list array still reaches the parser and ends in the
                        // catch.
                        if (!StringUtils.isBlank(result) && result.contains("list")) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            // An empty list array makes get(0) throw, which lands in the catch and
                            // hides the header frame.
                            JSONObject topData = (JSONObject) jsonArray.get(0);
                            topImageUrl = topData.getString("pic1");
                            if (!StringUtils.isBlank(topImageUrl)) {
                                rflHomePoliticalTop.setVisibility(View.VISIBLE);
                                // Glide shows the placeholder until the download finishes, then
                                // crops the image to fill the view.
                                Glide.with(mContext).load(topImageUrl).
                                        placeholder(R.drawable.new_list_nomal_item_image_political_top).
                                        centerCrop().crossFade().into(imgHomePoliticalTop);
                            } else {
                                rflHomePoliticalTop.setVisibility(View.GONE);
                            }
                        } else {
                            rflHomePoliticalTop.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A parse error hides the header and the progress bar; the error layout stays
                    // hidden because the request itself got a reply.
                    rflHomePoliticalTop.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                // Called after the try so the other two requests still run when the header data is
                // bad.
                getColumnInfo();
                getPoliticalList();
            }

            @Override
            public void onFail(String result) {
                if (layoutError == null)
                    return;
                rflHomePoliticalTop.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                // Only a failed parent request shows the error layout, yet the column and list
                // requests are still sent.
                layoutError.setVisibility(View.VISIBLE);
                getColumnInfo();
                getPoliticalList();
            }
        });
    }

    private String getColumnInfoUrl(int cid) {
        // For cid 12 this ends in &cid=12, with sid read from the post_sid string resource.
        return "http://news-service.example/api/getColumn?&sid=" + getResources().getString(R.string.post_sid) + "&cid=" + cid;
    }

    private String getParentColumnInfoUrl(int cid) {
        // Same base as the other URLs but for getArticles, with lastFileID and rowNumber both
        // fixed at 0.
        return "http://news-service.example/api/getArticles?&sid=" + getResources().getString(R.string.post_sid) + "&cid=" + cid + "&lastFileID=0&rowNumber=0";
    }

    private String getPoliticalListUrl(int cid) {
        // Asks for the child columns of cid, which become the list rows.
        return "http://news-service.example/api/getColumns?&sid=" + getResources().getString(R.string.post_sid) + "&cid=" + cid;
    }

    /**
     * Reads the parent column's keyword, itself a JSON string, to find the local political column
     * id. For example, a keyword of {"areaColumnID":57} sets localPoliticalID to 57 and shows the
     * area link.
     */
    private void getColumnInfo() {
        BaseService.getInstance().simpleGetRequest(getColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (tvAreaPolitical == null)
                    return;
                try {
                    if (!StringUtils.isBlank(result)) {
                        NewColumn newColumn = NewColumn.objectFromData(result);
                        // A null column leaves the link's visibility unchanged.
                        if (newColumn != null) {
                            String localPoliticalStr = newColumn.keyword;
                            JSONObject localPoliticalJson = new JSONObject(localPoliticalStr);
                            localPoliticalID = localPoliticalJson.getInt("areaColumnID");
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvAreaPolitical.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String result) {
                if (tvAreaPolitical == null)
                    return;
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the child columns and keeps only those with isHide 0; for example, three columns with
     * isHide 0, 1, 0 give two rows.
     */
    private void getPoliticalList() {
        BaseService.getInstance().simpleGetRequest(getPoliticalListUrl(parentColumnId), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (lvHomePoliticalNewlist == null)
                    return;
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    // A blank body, a failed parse or an empty columns list leaves the old rows
                    // and the list's visibility untouched.
                    if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                        ArrayList<NewColumn> politicalArrayListTemp = columnsResponse.columns;
                        // Cleared only once a non-empty reply is in hand, so a bad reply does not
                        // empty rows already on screen. If every column is hidden, the list ends
                        // up empty but visible.
                        politicalArrayList.clear();
                        if (politicalArrayListTemp.size() > 0) {
                            for (int i = 0; i < politicalArrayListTemp.size(); i++) {
                                NewColumn newColumn = politicalArrayListTemp.get(i);
                                if (newColumn.isHide == 0) {
                                    politicalArrayList.add(newColumn);
                                }
                            }
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            // Passes the same list object the adapter already holds, so the effect
                            // is the notifyDataSetChanged inside setData.
                            homePoliticalAdapter.setData(politicalArrayList);
                        }
                    }
                }

                // Ends the pull-to-refresh indicator whether or not new rows arrived.
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }

                // Hides the bar that getParentColumnInfo's onStart showed on a first load.
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String result) {
                if (lvHomePoliticalNewlist == null)
                    return;
                // A failed list request also clears the bar and the refresh state, so neither
                // keeps spinning.
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Adapter over NewColumn rows; how a row is drawn and where a tap leads both depend on
     * showSubPolicy in the column's keyword JSON.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        ArrayList<NewColumn> politicalArrayList = new ArrayList<>();

        public HomePoliticalAdapter(ArrayList<NewColumn> politicalArrayList) {
            // Keeps the caller's list by reference, so edits to the fragment's list appear after
            // notifyDataSetChanged.
            this.politicalArrayList = politicalArrayList;
        }

        public void setData(ArrayList<NewColumn> politicalArrayList) {
            this.politicalArrayList = politicalArrayList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return politicalArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return politicalArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so the third row has id 2; ids follow position,
            // not the column.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new view stores its holder as the tag and a reused one reads it
            // back. So each branch below must set the views' visibility again rather than rely on
            // the layout's defaults.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.home_political_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final NewColumn politicalNewColumn = politicalArrayList.get(position);
            // Blank text is cleared explicitly so a recycled row does not keep the previous
            // column's name.
            if (!StringUtils.isBlank(politicalNewColumn.columnName)) {
                viewHolder.tvHomePoliName.setText(politicalNewColumn.columnName);
            } else {
                viewHolder.tvHomePoliName.setText("");
            }

            if (!StringUtils.isBlank(politicalNewColumn.description)) {
                viewHolder.tvHomePoliJob.setText(politicalNewColumn.description);
            } else {
                viewHolder.tvHomePoliJob.setText("");
            }

            String keyword = politicalNewColumn.keyword;
            if (!StringUtils.isBlank(keyword)) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    int showSubPolicy = jsonObject.getInt("showSubPolicy");
                    // showSubPolicy 1 marks a column with its own sub-list: the large image
                    // replaces the head photo and the more tag.
                    if (showSubPolicy == 1) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                            Glide.with(mContext).load(politicalNewColumn.imgUrl).
                                    placeholder(R.drawable.new_list_nomal_item_image_ad).
                                    centerCrop().crossFade().into(viewHolder.imgPoliticalImage);

                        } else {
                            // Without an image URL the row falls back to the head view layout.
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other value shows the head photo when a URL exists, plus the more
                        // tag.
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(politicalNewColumn.imgUrl).
                                    placeholder(R.drawable.new_home_political_head).
                                    centerCrop().crossFade().into(viewHolder.imgHomePoliticalItemHead);
                        } else {
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        }
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A keyword that is not JSON or lacks showSubPolicy gets the same layout as a
                    // value other than 1.
                    Loger.i(TAG_LOG, TAG_LOG + "-showSubPolicy-" + e);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(politicalNewColumn.imgUrl).
                                placeholder(R.drawable.new_home_political_head).
                                centerCrop().crossFade().into(viewHolder.imgHomePoliticalItemHead);
                    } else {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                    }
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                }
            } else {
                // With no keyword at all, the head photo is shown only when an image URL exists.
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(politicalNewColumn.imgUrl).
                            placeholder(R.drawable.new_home_political_head).
                            centerCrop().crossFade().into(viewHolder.imgHomePoliticalItemHead);
                } else {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }


            // The listener is set again on every bind, so a recycled view opens the column it now
            // shows, captured as politicalNewColumn.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = politicalNewColumn.keyword;
                    if (!StringUtils.isBlank(keyword)) {
                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            int showSubPolicy = jsonObject.getInt("showSubPolicy");
                            // Value 1 opens the sub-list screen and passes this column's id as
                            // thisAttID, the key getBundleExtras reads. Any other value, a parse
                            // failure or a blank keyword opens the detail screen with the column
                            // itself.
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(activity, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", politicalNewColumn.columnID);
                                bundle.putSerializable("political_column_list", politicalNewColumn);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", politicalNewColumn);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Loger.i(TAG_LOG, TAG_LOG + "-showSubPolicy-" + e);
                            Intent intent = new Intent(activity, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", politicalNewColumn);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", politicalNewColumn);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views; the constructor fills the fields from the row view.
         */
        class ViewHolder {
            @Bind(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @Bind(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;
            @Bind(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;
            @Bind(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @Bind(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @Bind field, which is what the null checks in the request callbacks test
        // for.
        ButterKnife.unbind(this);
    }

}
