/*
 * Shows one column's sub-columns as a list, with an optional banner image on top and an optional
 * button that opens a local area screen. Extras supply the column id and the column object.
 * initData then builds the header and adapter and starts a chain of GET requests. When the parent
 * column's articles request finishes, whether it succeeds or fails, two more requests start: one
 * for the column info, which gives the area id, and one for the sub-column list. Pull-to-refresh
 * runs the whole chain again. Tapping a row opens either this same screen for that sub-column or a
 * detail screen, chosen by the row's keyword JSON.
 */
package com.calnovex.cms.home.ui.political;

import android.content.Context;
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
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.RatioFrameLayout;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomePoliticalListActivity extends NewsListBaseActivity implements
		NewsListBaseActivity.ListViewOperationInterface {
	/**
	 * Read from the "thisAttID" extra and sent as cid in all three request URLs.
	 */
	private int parentColumnId;
	private String topImageUrl;
	/**
	 * initView reads its name with no null check, so the "political_column_list" extra must be
	 * present.
	 */
	private NewColumn politicalColumnList;

	@Bind(R.id.lv_home_political_newlist)
	ListViewOfNews lvHomePoliticalNewlist;
	private View homePoliticalListTopView;
	private ImageView imgHomePoliticalTop;
	private RatioFrameLayout rflHomePoliticalTop;
	private HomePoliticalAdapter homePoliticalAdapter;
	/**
	 * The adapter is built around this same list object, and getPoliticalList clears and refills
	 * it in place before calling setData.
	 */
	private ArrayList<NewColumn> politicalArrayList = new ArrayList<NewColumn>();

	@Bind(R.id.tv_area_political) TextView tvAreaPolitical;
	@Bind(R.id.btn_refresh) Button btnRefresh;
	@Bind(com.founder.shuiyunbao.R.id.layout_error) LinearLayout layoutError;
	@Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar) AVLoadingIndicatorView contentInitProgressbar;
	/**
	 * Filled from the areaColumnID key of the column's keyword JSON in getColumnInfo. It stays 0
	 * until that succeeds, and the area button passes whatever value it holds at click time.
	 */
	private int localPoliticalID;

	@Override
	protected String ActivityTitle() {
		return null;
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.home_political_list_activity;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// Bundle.getInt returns 0 when "thisAttID" is missing, and that 0 then goes into every
		// request URL.
		parentColumnId = extras.getInt("thisAttID");
		politicalColumnList = (NewColumn) extras.getSerializable("political_column_list");
	}

	@Override
	protected void initView() {
		// A blank column name leaves the title as it was.
		if(!StringUtils.isBlank(politicalColumnList.columnName)){
			setTitle(politicalColumnList.columnName);
		}
	}

	@Override
	protected void initData() {
		super.initData();

		// The header is inflated with no parent and added before setAdapter, because older
		// platform versions let a ListView take headers only before an adapter is set.
		homePoliticalListTopView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top,null);
		rflHomePoliticalTop = ButterKnife.findById(homePoliticalListTopView, R.id.rfl_home_political_top);
		imgHomePoliticalTop = ButterKnife.findById(homePoliticalListTopView, R.id.img_home_political_top);

		lvHomePoliticalNewlist.addHeaderView(homePoliticalListTopView);

		tvAreaPolitical.setAlpha(0.8f);
		homePoliticalAdapter = new HomePoliticalAdapter(politicalArrayList);
		lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);
		// Hidden until getPoliticalList receives at least one column.
		lvHomePoliticalNewlist.setVisibility(View.GONE);
		// Registers this activity as the list's operation interface, whose refresh and move
		// callbacks are implemented below.
		setListView(lvHomePoliticalNewlist,this);

		tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, LocalPoliticalActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("localPoliticalID",localPoliticalID);
				bundle.putInt("localPoliticalName",localPoliticalID);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});


		// Starts the request chain. The two later requests are started only from this request's
		// callbacks.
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
		// A refresh re-fetches the banner as well as the area info and the list.
		getParentColumnInfo();
	}

	@Override
	public void onMyGetBootom() {

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	//获取父栏目url数据
	private void getParentColumnInfo() {
		BaseService.getInstance().simpleGetRequest(getParentColumnInfoUrl(parentColumnId), new CallBackListener<String>() {
			@Override
			public void onStart() {
				// The full-screen indicator appears only on the first load, not while a
				// pull-to-refresh is running.
				if (!isRefresh) {
					contentInitProgressbar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(String result) {
				// the screen's views are gone once the user has left it
				if (layoutError == null)
					return;
				layoutError.setVisibility(View.GONE);
				try {
					if(!StringUtils.isBlank(result)){
						if (!StringUtils.isBlank(result)&&result.contains("list")){
							// Only the first element of the list array is read. For
							// {"list":[{"pic1":"a.jpg"}]}, topImageUrl becomes "a.jpg" and the
							// banner frame is shown. An empty array makes get(0) throw, which
							// lands in the catch below.
							JSONObject object = (JSONObject) new JSONObject(result).getJSONArray("list").get(0);
							topImageUrl = object.getString("pic1");

							if (!StringUtils.isBlank(topImageUrl)){

								rflHomePoliticalTop.setVisibility(View.VISIBLE);
								Glide.with(mContext).load(topImageUrl)
										.placeholder(R.drawable.new_list_nomal_item_image_political_top)
										.centerCrop()
										.crossFade()
										.into(imgHomePoliticalTop);
							}else {
								rflHomePoliticalTop.setVisibility(View.GONE);
							}

						}else {
							rflHomePoliticalTop.setVisibility(View.GONE);
						}


					}


				}catch (Exception e){
					// A parse failure hides the banner, the indicator and the error layout, and
					// the chain still continues below.
					rflHomePoliticalTop.setVisibility(View.GONE);
					contentInitProgressbar.setVisibility(View.GONE);
					layoutError.setVisibility(View.GONE);
				}

				// Both follow-up requests start whatever the banner outcome was. They run
				// independently, and only getPoliticalList hides the indicator.
				getColumnInfo();
				getPoliticalList();

			}

			@Override
			public void onFail(String result) {
				if (layoutError == null)
					return;
				rflHomePoliticalTop.setVisibility(View.GONE);
				contentInitProgressbar.setVisibility(View.GONE);
				// The error layout is shown, yet the area info and the list are still requested.
				layoutError.setVisibility(View.VISIBLE);

				getColumnInfo();
				getPoliticalList();
			}
		});
	}

	//获取本地两会专区数据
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
					if(!StringUtils.isBlank(result)){
						// The keyword field holds a JSON string. For {"areaColumnID":12},
						// localPoliticalID becomes 12 and the area button appears. A missing key
						// throws, and the button is hidden. A null dataBean leaves the button's
						// visibility unchanged.
						NewColumn dataBean = NewColumn.objectFromData(result);
						if (dataBean != null){
							String localPoliticalStr = dataBean.keyword;

						    JSONObject localPoliticalJson = new JSONObject(localPoliticalStr);
							localPoliticalID = localPoliticalJson.getInt("areaColumnID");
							tvAreaPolitical.setVisibility(View.VISIBLE);
						}
					}else {
						tvAreaPolitical.setVisibility(View.GONE);
					}
				}catch (Exception e){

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

	//获取两会的子列表
	private void getPoliticalList() {
		BaseService.getInstance().simpleGetRequest(getPoliticalListUrl(parentColumnId), new CallBackListener<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) {
				if (lvHomePoliticalNewlist == null)
					return;
				if(result!=null&&result.length()>0){
					ColumnsResponse columnsResponse = GsonUtils.string2Object(result, ColumnsResponse.class);
					// The stored list is cleared only when the response carries at least one
					// column, so an empty response keeps the previous rows.
					if((columnsResponse.columns!=null)&&(columnsResponse.columns.size()>0)){
						ArrayList<NewColumn> politicalArrayListTemp = columnsResponse.columns;
						politicalArrayList.clear();
						if(politicalArrayListTemp.size()>0){
							for (int i = 0; i < politicalArrayListTemp.size(); i++) {
								NewColumn newColumn = politicalArrayListTemp.get(i);
								 // Only columns with isHide equal to 0 are kept. Columns with
								 // isHide 0, 1, 0 give two rows.
								 if(newColumn.isHide == 0){
								 	politicalArrayList.add(newColumn);
								 }
							}
							// The list is shown even when every column was filtered out, leaving
							// only the header visible.
							lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
							homePoliticalAdapter.setData(politicalArrayList);
						}
					}
				}
				// Ends the pull-to-refresh animation. It runs even when the response body was
				// empty.
				if (isRefresh) {
					lvHomePoliticalNewlist.onRefreshComplete();
				}

				// Hides the first-load indicator once the list request has finished.
				contentInitProgressbar.setVisibility(View.GONE);
			}

			@Override
			public void onFail(String result) {
				if (lvHomePoliticalNewlist == null)
					return;
				contentInitProgressbar.setVisibility(View.GONE);
				if(isRefresh){
					lvHomePoliticalNewlist.onRefreshComplete();
				}
			}
		});
	}

	//获取本地两会专区接口
	private String getColumnInfoUrl(int cid){
		// All three URLs append the sid string resource and the column id as cid.
		return "http://api.news.example/api/getColumn?&sid="+ getResources().getString(R.string.post_sid)
				+ "&cid=" +cid;
	}

	//获取两会子栏目table信息接口
	private String getParentColumnInfoUrl(int cid){
		// Requests articles with both lastFileID and rowNumber fixed at 0; only the first returned
		// article is used, for the banner.
		return "http://api.news.example/api/getArticles?&sid="+ getResources().getString(R.string.post_sid)
				+ "&cid=" + cid+"&lastFileID=0&rowNumber=0";
	}

	//获取两会列表接口
	private String getPoliticalListUrl(int cid){
		return "http://api.news.example/api/getColumns?&sid="+ getResources().getString(R.string.post_sid)
				+ "&cid=" +cid;
	}

	/**
	 * Holds a reference to the activity's list rather than a copy, so setData only repoints the
	 * reference and notifies the list.
	 */
	public class HomePoliticalAdapter extends BaseAdapter {
		ArrayList<NewColumn> politicalArrayList = new ArrayList<>();
		public HomePoliticalAdapter(ArrayList<NewColumn> politicalArrayList) {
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
			// Row position doubles as the item id. The list's header is not part of this adapter's
			// count.
			return position;
		}

		class ViewHolder{
			@Bind(R.id.img_home_political_item_head) ImageView imgHomePoliticalItemHead;
			@Bind(R.id.tv_home_poli_name) TypefaceTextView tvHomePoliName;
			@Bind(R.id.tv_home_poli_job) TypefaceTextView tvHomePoliJob;
			@Bind(R.id.img_political_image) ImageView imgPoliticalImage;
			@Bind(R.id.tv_political_show_more_tag) TypefaceTextView tvPoliticalShowMoreTag;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when there is no view to recycle; a recycled row reuses
			// the holder stored in its tag.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.home_political_list_item, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView
						.getTag();
			}

			final NewColumn politicalNewColumn = politicalArrayList.get(position);
			if(!StringUtils.isBlank(politicalNewColumn.columnName)){
				viewHolder.tvHomePoliName.setText(politicalNewColumn.columnName);
			}
			if(!StringUtils.isBlank(politicalNewColumn.description)){
				viewHolder.tvHomePoliJob.setText(politicalNewColumn.description);
			}

			// The keyword drives the row's layout. With {"showSubPolicy":1} and an imgUrl, only
			// the large image shows. With any other value, or when parsing fails, the head image
			// and the more tag show. With a blank keyword, the head image shows only if imgUrl is
			// set.
			final String keyword = politicalNewColumn.keyword;

			if(!StringUtils.isBlank(keyword)){
				try{
					JSONObject keywordJson = new JSONObject(keyword);
					int showSubPolicy = keywordJson.getInt("showSubPolicy");

					if(showSubPolicy == 1){
						viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
						viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
						viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
						// When showSubPolicy is 1 but there is no imgUrl, the row falls back to
						// the head image without the more tag, and no image is loaded.
						if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
							Glide.with(mContext).load(politicalNewColumn.imgUrl)
									.placeholder(R.drawable.new_list_nomal_item_image_ad)
									.centerCrop()
									.crossFade()
									.into(viewHolder.imgPoliticalImage);
						}else {
							viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
							viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
							viewHolder.imgPoliticalImage.setVisibility(View.GONE);
						}
					}else{
						viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
						viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
						viewHolder.imgPoliticalImage.setVisibility(View.GONE);

					}
				}catch (Exception e){
					// A keyword without an integer showSubPolicy is logged and drawn like the
					// non-1 case.
					Loger.i(TAG_LOG, TAG_LOG + "-" + "showSubPolicy" + "-" + e);

					viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
					viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
					viewHolder.imgPoliticalImage.setVisibility(View.GONE);
				}


			}else {

				// Without a keyword the more tag's visibility is not changed here, so a recycled
				// row keeps what the previous item set.
				viewHolder.imgPoliticalImage.setVisibility(View.GONE);

				if (!StringUtils.isBlank(politicalNewColumn.imgUrl)) {
					viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);

					Glide.with(mContext).load(politicalNewColumn.imgUrl)
							.placeholder(R.drawable.new_home_political_head)
							.centerCrop().crossFade().into(viewHolder.imgHomePoliticalItemHead);
				}else {
					viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
				}
			}

			// The click listener parses the keyword again, following the same rules as the layout
			// above.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(!StringUtils.isBlank(keyword)){
						try{
							JSONObject keywordJson = new JSONObject(keyword);
							int showSubPolicy = keywordJson.getInt("showSubPolicy");

							if(showSubPolicy == 1){
								// A value of 1 opens another instance of this screen for that
								// sub-column, passing its columnID and the column itself, so
								// nested columns stack screens.
								Intent intent = new Intent(mContext,HomePoliticalListActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("thisAttID",politicalNewColumn.columnID);
								bundle.putSerializable("political_column_list",politicalNewColumn);
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent intent = new Intent(mContext,HomePoliticalDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("political_column",politicalNewColumn);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}catch (Exception e){
							Loger.i(TAG_LOG, TAG_LOG + "-" + "showSubPolicy" + "-" + e);

							// A keyword that cannot be parsed falls back to the detail screen, the
							// same as any value other than 1.
							Intent intent = new Intent(mContext,HomePoliticalDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("political_column",politicalNewColumn);
							intent.putExtras(bundle);
							startActivity(intent);
						}


					}else {
						Intent intent = new Intent(mContext,HomePoliticalDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("political_column",politicalNewColumn);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});

			return convertView;
		}
	}
}
