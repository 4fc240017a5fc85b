/*
 * Tests the picture gallery, ImageViewActivity, opened from a bundle the way a list row builds it
 * or from a picture link in an article. The tests page through the ImageViewPager and tap the
 * praise, keep, download, comment and share buttons. They then check the page counter, captions,
 * toasts and saved files, and what the StandIn recorded in its favourites, its comments and the
 * request URLs it saw. open() waits for the header to read 1/3, so a test that uses it starts with
 * the first page of news 1006 loaded. Other cases cover the drag past the last page, a gallery
 * with no pictures and an offline visit.
 */
package com.calnovex.cms.newsdetail;

import static com.calnovex.cms.memberCenter.Member.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.widget.ImageViewPager;
import com.tencent.smtt.sdk.WebView;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the gallery as a list row does, and waits for its first page. */
    private ImageViewActivity open() {
        Bundle bundle = new Bundle();
        // News 1006 has three pictures, so once the first page is loaded the header shows 1/3.
        bundle.putInt("news_id", 1006);
        bundle.putInt("column_id", 1);
        bundle.putString("news_title", "图集：初雪中的城市");
        bundle.putInt("countPraise", 6);
        ImageViewActivity gallery = host.start(ImageViewActivity.class, new Intent().putExtras(bundle));
        host.runUntil(() -> NewsDetailTest.text(gallery, R.id.tv_page_header).equals("1/3"), 5000);
        return gallery;
    }

    @Test
    public void galleryPagesPraisesKeepsAndSavesAPicture() {
        StandIn standIn = AppHost.standIn();
        ImageViewActivity gallery = open();
        assertEquals("图集：初雪中的城市", NewsDetailTest.text(gallery, R.id.tv_img_detail_title));
        assertEquals("初雪后的老城墙。", NewsDetailTest.text(gallery, R.id.tv_img_detail_content));
        // The comment count arrives after the pictures, so it is waited for separately.
        host.runUntil(() -> NewsDetailTest.text(gallery, R.id.tv_detail_comment_num).equals("0"), 5000);

        ((ImageViewPager) gallery.findViewById(R.id.image_viewpager)).setCurrentItem(1);
        // Moving to item 1 updates the counter to 2/3 and the caption to that picture's text.
        assertEquals("2/3", NewsDetailTest.text(gallery, R.id.tv_page_header));
        assertEquals("孩子们在广场上堆雪人。", NewsDetailTest.text(gallery, R.id.tv_img_detail_content));

        tap(host, gallery, R.id.img_detail_praise);
        // The bundle passed countPraise 6, so one tap shows 7 and brings up the cancel icon.
        host.runUntil(() -> NewsDetailTest.text(gallery, R.id.tv_detail_praise_num).equals("7"), 5000);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.img_detail_praise_cancle).getVisibility());
        tap(host, gallery, R.id.img_btn_detail_collect);
        // While logged out, favourites(0) ends up holding just 1006.
        host.runUntil(() -> standIn.favourites(0).equals(List.of(1006)), 5000);

        gallery.setButtonBarInvisible();
        tap(host, gallery, R.id.img_btn_detail_photo_download_news);
        host.runUntil(() -> gallery.getString(R.string.setting_down_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // With the second page showing, the file is named 1006-2.png: the news id, then the
        // 1-based page.
        assertTrue(new File(gallery.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "1006-2.png").length() > 0);
    }

    @Test
    public void aMemberWhoLogsInFromTheGalleryKeepsItWritesACommentAndOpensTheComments() {
        StandIn standIn = AppHost.standIn();
        ImageViewActivity gallery = open();
        tap(host, gallery, R.id.linear_edt_topic_input_topic);
        // Tapping the comment input while logged out opened NewLoginActivity; after logging in
        // there, the gallery is on top again.
        Member.logInOn(host, (NewLoginActivity) host.top(), Member.PHONE, Member.PASSWORD);
        host.step();
        tap(host, gallery, R.id.img_btn_detail_collect);
        // The keep request now carries uid=1 and operate=1, the logged-in member adding article
        // 1006.
        host.runUntil(() -> standIn.seen.stream().anyMatch(s -> s.endsWith("favoriteArticle?&aid=1006&uid=1&operate=1")), 5000);

        // Counting from the size before submitting keeps the check independent of comments already
        // stored.
        int before = standIn.comments().size();
        tap(host, gallery, R.id.linear_edt_topic_input_topic);
        MyBottomSheetDialog sheet = (MyBottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_comment_input)).setText("拍得真美");
        sheet.findViewById(R.id.btn_comment_submit).performClick();
        host.runUntil(() -> standIn.comments().size() == before + 1, 5000);
        // The new comment's rootID is the gallery's news id.
        assertEquals(1006, standIn.comments().get(before).get("rootID").getAsInt());

        tap(host, gallery, R.id.img_btn_commont_viewer);
        Activity comments = host.top();
        assertTrue(comments instanceof CommentActivity);
        // The comments screen is opened for this news through the newsid extra.
        assertEquals(1006, comments.getIntent().getIntExtra("newsid", 0));
        comments.finish();
        host.step();

        // The publish button opens the comments screen with the comment sheet already showing.
        tap(host, gallery, R.id.img_btn_comment_publish);
        assertTrue(host.top() instanceof CommentActivity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyBottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void draggingOnTheLastPictureOpensTheCommentsOnce() {
        AppHost.standIn();
        ImageViewActivity gallery = open();
        ((ImageViewPager) gallery.findViewById(R.id.image_viewpager)).setCurrentItem(2);
        // Four scroll callbacks on the last page still start only one CommentActivity, as the
        // count below checks.
        for (int i = 0; i < 4; i++) {
            gallery.onPageScrolled(2, 0, 0);
        }
        int opened = 0;
        // Drains every intent the gallery started and counts those aimed at CommentActivity.
        for (Intent next; (next = shadowOf(gallery).getNextStartedActivity()) != null; ) {
            opened += CommentActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }

    @Test
    public void aGalleryWithNoPicturesShowsItsAd() {
        AppHost.standIn();
        Bundle bundle = new Bundle();
        // News 1014 has no pictures, so its ad's title replaces the news title and the error
        // layout stays hidden.
        bundle.putInt("news_id", 1014);
        bundle.putString("news_title", "影展：获奖作品预告");
        ImageViewActivity gallery = host.start(ImageViewActivity.class, new Intent().putExtras(bundle));
        host.runUntil(() -> NewsDetailTest.text(gallery, R.id.tv_img_detail_title).equals("影展门票优惠"), 5000);
        assertEquals(View.GONE, gallery.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void articlePictureOpensTheGalleryAtThatPictureWhichSharesAndKeepsTheArticle() {
        StandIn standIn = AppHost.standIn();
        NewsDetailService.NewsDetailActivity detail = NewsDetailTest.open(host);
        WebView web = (WebView) ((FrameLayout) detail.findViewById(R.id.fl_news_detail_web)).getChildAt(0);
        android.webkit.WebView page = (android.webkit.WebView) web.getView();
        // Returning true means the app handled the picture URL itself; the gallery then opens on
        // page 2 of 2, at picture 1012-2.png, with the article's title.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://img.example/a/1012-2.png"));
        host.step();

        ImageViewActivity gallery = (ImageViewActivity) host.top();
        assertEquals("2/2", NewsDetailTest.text(gallery, R.id.tv_page_header));
        assertEquals("湖边的新步道。", NewsDetailTest.text(gallery, R.id.tv_img_detail_content));
        assertEquals("市民公园今日重新开放", NewsDetailTest.text(gallery, R.id.tv_img_detail_title));

        Member.pause();
        gallery.findViewById(R.id.img_image_view_share).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, and its text begins with the
        // article title and a newline.
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("市民公园今日重新开放\n"));
        tap(host, gallery, R.id.img_btn_detail_collect);
        // Keeping from this gallery keeps the article itself, 1012.
        host.runUntil(() -> standIn.favourites(0).equals(List.of(1012)), 5000);
    }

    @Test
    public void offlineGalleryShowsThePicturesItLoadedBefore() {
        AppHost.standIn();
        // The first visit loads the gallery online; the second uses port 1 and still shows the
        // first caption without the error layout, so the pictures loaded before are shown again.
        open().finish();
        host.step();

        AppHost.useStandIn(1);
        ImageViewActivity gallery = open();
        assertEquals("初雪后的老城墙。", NewsDetailTest.text(gallery, R.id.tv_img_detail_content));
        assertEquals(View.GONE, gallery.findViewById(R.id.layout_error).getVisibility());
    }
}
