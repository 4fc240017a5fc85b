package com.calnovex.cms.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zycx.jcrb.android.R;

/**
 * The footer a list shows while it loads more: a spinner and a line of text.
 */
public class FooterView extends LinearLayout {

    private final TextView textView;
    private final ProgressBar progressBar;

    public FooterView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
    }

    /** The footer a list shows while it loads more of itself. */
    public static FooterView loadingMore(Context context) {
        FooterView footer = new FooterView(context);
        footer.setTextView(context.getString(R.string.newslist_more_loading_text));
        footer.setGravity(Gravity.CENTER);
        return footer;
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
