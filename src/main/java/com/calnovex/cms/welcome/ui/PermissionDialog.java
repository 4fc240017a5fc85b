/*
 * A centered dialog whose layout is given by resource id, filled in by an OnSetViewContentListener
 * while it is created. Clicks on the listed view ids go to an OnCenterItemClickListener.
 * setViewContentListener must be called before the dialog is first shown, because onCreate calls
 * it, and the click listener must be set before the user taps a listed view. The context has to be
 * an Activity, since onCreate casts it to read the display size.
 */
package com.calnovex.cms.welcome.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zycx.jcrb.android.R;

public class PermissionDialog extends AlertDialog implements android.view.View.OnClickListener {
    private Context context;
    private int layoutResID;
    private int[] listenedItem;

    public PermissionDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        initView(this);

        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is three quarters of the display width, e.g. 1080 pixels gives 810; height is the
        // full display height.
        lp.width = display.getWidth() * 6 / 8; // 设置宽度
        lp.height = display.getHeight(); // 设置高度
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Each id in listenedItems must exist in the layout, because the result of findViewById is
        // used directly.
        for (int id : listenedItem) {
            findViewById(id).setOnClickListener(this);
        }
    }


    private void initView(PermissionDialog dialog) {
        viewContentListener.setViewContent(dialog);
    }

    private OnCenterItemClickListener listener;

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    private OnSetViewContentListener viewContentListener;

    public void setViewContentListener(OnSetViewContentListener viewContentListener) {
        this.viewContentListener = viewContentListener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(PermissionDialog dialog, View view);
    }

    public interface OnSetViewContentListener {
        void setViewContent(PermissionDialog dialog);
    }


    @Override
    public void onClick(View v) {
        listener.OnCenterItemClick(this, v);
    }
}
