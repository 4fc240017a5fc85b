/*
 * Reads QR codes either live from the camera or from a picture picked in the gallery, then acts on
 * the decoded text. The camera follows the lifecycle: onStart opens it, onResume starts
 * recognition, onPause stops recognition and onStop closes the camera. A gallery pick returns
 * through onActivityResult, which posts the picture path as a sticky EventBus event.
 * syncDecodeQRCode decodes that picture on a background thread and passes the text to
 * startRrcodeResult on the UI thread. Both paths end in startRrcodeResult, which opens URLs in a
 * web page with extra query parameters and shows other text in a snackbar with a copy action.
 */
package com.calnovex.cms.home.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.founder.shuiyunbao.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeScanActivity extends BaseActivity implements
		QRCodeView.Delegate {

	@Bind(com.zycx.jcrb.android.R.id.zxingview)
	QRCodeView mQRCodeView;

	@Bind(com.zycx.jcrb.android.R.id.img_right_submit)
	ImageView imgRightSubmit;

	@Bind(R.id.img_right_galley)
	TextView imgRightGalley;
	private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
	/**
	 * Request code for the gallery pick; onActivityResult reacts only to results that carry this
	 * code together with RESULT_OK.
	 */
	private int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;

	/**
	 * AES key that verifyQRCodeResult passes to AESCrypt.encrypt to produce the xky_sign
	 * parameter.
	 */
	private String key = "YOUR_AES_KEY";

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	@Override
	protected int getContentViewLayoutID() {
		return com.zycx.jcrb.android.R.layout.activity_qrcode_scan;
	}

	@Override
	protected void initView() {
		// The title bar's submit button is hidden and disabled on this screen; the gallery text
		// button is shown instead.
		imgRightSubmit.setVisibility(View.INVISIBLE);
		imgRightSubmit.setEnabled(false);
		imgRightSubmit.setClickable(false);
		imgRightGalley.setVisibility(View.VISIBLE);
		// Sends scan results and camera-open errors to this activity's Delegate methods.
		mQRCodeView.setDelegate(this);

		imgRightGalley.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the system picker over external image media; the chosen image comes back
				// to onActivityResult under REQUEST_CODE_GETIMAGE_BYSDCARD.
				Intent pickImage = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickImage, REQUEST_CODE_GETIMAGE_BYSDCARD);
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		mQRCodeView.startSpot();  //开始识别
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return getResources().getString(com.zycx.jcrb.android.R.string.arcode_title);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected void onStart() {
		// Registers for the sticky decode event before the camera starts; onPause unregisters.
		EventBus.getDefault().register(this);
		super.onStart();

		// The camera opens here and closes in onStop, while recognition itself is started in
		// onResume.
		mQRCodeView.startCamera();
		mQRCodeView.showScanRect();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Recognition stops on pause, but the camera stays open until onStop.
		mQRCodeView.stopSpot();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onStop() {
		mQRCodeView.stopCamera();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the scan view's resources before the activity is torn down.
		mQRCodeView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		Loger.i(TAG_LOG, TAG_LOG + "result:" + result);
		// Camera results go straight to the shared handler, while gallery results reach it through
		// syncDecodeQRCode.
		startRrcodeResult(result);
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		Loger.e(TAG_LOG, TAG_LOG + "打开相机出错");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Shows the scan frame again after returning from the picker, whatever the result was.
		mQRCodeView.showScanRect();
		if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD
				&& resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedImage = data.getData();
				// Asks the media provider for the file path column of the chosen image.
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (cursor != null) {
					// If the cursor is empty or the DATA column is missing, picturePath stays
					// null, and the subscriber then skips decoding.
					boolean hasRow = cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
					cursor.close();
					// The event is posted as sticky so a subscriber that registers later still
					// receives it.
					EventBus.getDefault().postSticky(new MessageEvent.QRCodeScanMessageEvent(true, picturePath));
				}
			}
		}
	}


	/**
	 * 相册图片扫码回调
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
	public void syncDecodeQRCode(MessageEvent.QRCodeScanMessageEvent event) {
		// Runs on an EventBus background thread, so the blocking file decode stays off the UI
		// thread; only a done event with a non-blank path is decoded.
		if (event.isDone && !StringUtils.isBlank(event.imagePath)) {
			final String result = QRCodeDecoder.syncDecodeQRCode(event.imagePath);
			// startRrcodeResult touches views, so the call is posted back to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startRrcodeResult(result);
				}
			});
		}
		// The event is removed whether or not it was decoded, so registering again in onStart does
		// not deliver the same picture a second time.
		EventBus.getDefault().removeStickyEvent(event);
	}

	/**
	 * Vibrates, then takes one of three paths. A blank result shows a not-found toast and restarts
	 * recognition. A URL opens HomeServiceWebViewActivity with the signed URL under "url" and the
	 * scan title under "columnName". Any other text appears in a long snackbar whose action copies
	 * it, and recognition restarts when that snackbar is dismissed.
	 */
	private void startRrcodeResult(final String result) {
		vibrate();

		if (StringUtils.isBlank(result)) {
			ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.arcode_no_find));
			mQRCodeView.startSpot();
		} else if (!StringUtils.isBlank(result) && StringUtils.isURL(result)) {
			Loger.i(TAG_LOG, TAG_LOG + "-startRrcodeResult-");
			verifyQRCodeResult(result);

			Intent intent = new Intent();
			final Bundle bundle = new Bundle();
			bundle.putString("columnName", getResources().getString(com.zycx.jcrb.android.R.string.arcode_title));
			bundle.putString("url", verifyQRCodeResult(result));
			intent.putExtras(bundle);
			intent.setClass(mContext, HomeServiceWebViewActivity.class);
			startActivity(intent);
		} else {
			Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG)
					.setAction(getResources().getString(com.zycx.jcrb.android.R.string.arcode_copy), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							StringUtils.copy(mContext, result);
						}
					})
					.setCallback(new Snackbar.Callback() {
						@Override
						public void onDismissed(Snackbar snackbar, int event) {
							super.onDismissed(snackbar, event);
							Loger.i(TAG_LOG, TAG_LOG + "-SnackBar-onDismissed");
							// Recognition restarts only after the snackbar is gone.
							mQRCodeView.startSpot();
						}

						@Override
						public void onShown(Snackbar snackbar) {
							super.onShown(snackbar);
							Loger.i(TAG_LOG, TAG_LOG + "-SnackBar-onShown");
						}
					})
					.show();
		}
	}

	/**
	 * 验证url带参数
	 *
	 * @param result
	 * @return
	 */
	private String verifyQRCodeResult(String result) {
		String verifyUrl = result;
		String xky_deviceid = "";
		try {
			String xky_sign = AESCrypt.encrypt(key, xky_deviceid);
			Loger.i(TAG_LOG, TAG_LOG + "-xky_deviceid-" + xky_deviceid);
			if (!result.contains("xky_deviceid") && !result.contains("xky_sign")) {
				verifyUrl = verifyUrl + (result.contains("?") ? "&" : "?") + "xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
			}
		} catch (Exception ex) {
			Loger.i(TAG_LOG, TAG_LOG + "-verifyQRCodeResult-" + ex.getMessage());
		}

		return verifyUrl;
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// A 200 ms vibration marks every handled result, whether or not a code was found.
		vibrator.vibrate(200);
	}
}
