package cc.shinichi.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Stand-in for BigImageViewPager's preview screen (no registry here serves the library): shows the
 * picture at the index (its address as the picture's description) under "n/count"; no paging or zoom.
 */
public class ImagePreviewActivity extends Activity {

    static final String URLS = "urls";
    static final String INDEX = "index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> urls = getIntent().getStringArrayListExtra(URLS);
        int index = getIntent().getIntExtra(INDEX, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView page = new TextView(this);
        page.setText((index + 1) + "/" + urls.size());
        ImageView picture = new ImageView(this);
        picture.setContentDescription(urls.get(index));
        Glide.with(this).load(urls.get(index)).into(picture);
        root.addView(page);
        root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }
}
