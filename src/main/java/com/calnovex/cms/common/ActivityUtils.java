/*
 * Builds the extras of an article row and opens the screen that matches its articleType. The keys
 * every type shares (news_id, column_id, news_title, columnFullName) are put first, then each
 * branch adds its own keys and picks the screen class. A type that no branch matches leaves the
 * screen null, and then nothing opens. Numeric fields go through parseInt, so a missing or
 * malformed number becomes 0 and is not an error.
 */
package com.calnovex.cms.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.calnovex.cms.home.ui.NewsWeMediaActivity;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsSpecialActivity;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

/**
 * Opens an article of a list in the screen for its type.
 */
public class ActivityUtils {

    /**
     * @param articleMap the article's row: fileID, title, articleType (0 when absent), contentUrl
     *                   (the link of a link or ad article), linkID (the column of a special
     *                   topic, type 4), columnFullColumn
     */
    public static void dealItemClick(Context context, HashMap<String, String> articleMap, int columnID) {
        // A row with no articleType, or with text that is not a number, parses to 0, so it opens
        // the news detail screen.
        int articleType = parseInt(articleMap.get("articleType"));
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", parseInt(articleMap.get("fileID")));
        bundle.putInt("column_id", columnID);
        bundle.putString("news_title", articleMap.get("title"));
        bundle.putString("columnFullName", articleMap.get("columnFullColumn"));
        // Stays null for any type not listed below (for example 9), and the start at the end is
        // then skipped.
        Class<?> screen = null;
        if (articleType == 0 || articleType == 2 || articleType == 7) {
            screen = NewsDetailService.NewsDetailActivity.class;
        } else if (articleType == 1) {
            bundle.putString("news_abstract", articleMap.get("abstract"));
            bundle.putInt("countPraise", parseInt(articleMap.get("countPraise")));
            // The row's countDiscuss is passed under the key countComment.
            bundle.putInt("countComment", parseInt(articleMap.get("countDiscuss")));
            bundle.putInt("discussClosed", parseInt(articleMap.get("discussClosed")));
            screen = ImageViewActivity.class;
        } else if (articleType == 4) {
            // A special topic gets fileID as text here as well as the int news_id, and its title
            // twice, as news_title and specialTitle.
            bundle.putString("linkID", articleMap.get("linkID"));
            bundle.putString("fileID", articleMap.get("fileID"));
            bundle.putString("specialTitle", articleMap.get("title"));
            bundle.putString("abstract", articleMap.get("abstract"));
            bundle.putString("titleImageUrl", articleMap.get("pic1"));
            screen = NewsSpecialActivity.class;
        } else if (articleType == 3 || articleType == 8 || articleType == 5) {
            // 5: a we-media vote, whose link is its vote page
            bundle.putString("article_type", "" + articleType);
            bundle.putString("newsLink", articleMap.get("contentUrl"));
            // All three types get article_type as text and contentUrl as newsLink; only type 5
            // goes to the we-media screen.
            screen = articleType == 5 ? NewsWeMediaActivity.class : LinkAndAdvDetailService.LinkNewsDetailActivity.class;
        } else if (articleType == 101) {
            bundle.putString("askbar_title", articleMap.get("title"));
            // The qid goes through parseInt and back to text, so "007" becomes "7" and "abc"
            // becomes "0".
            bundle.putString("askbar_question_qid", "" + parseInt(articleMap.get("fileID")));
            screen = AskBarPlusQuestionDetailActivity.class;
        } else if (articleType == 6) {
            // a live: the article is the live too; without video when isLivingShowVideo is "0"
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = articleMap.get("fileID");
            seeLiving.linkID = articleMap.get("fileID");
            seeLiving.title = articleMap.get("title");
            bundle.putSerializable("seeLiving", seeLiving);
            bundle.putBoolean("isMyComment", false);
            // The comparison ignores case; any value other than "0" (or "0" in another case) picks
            // the video live screen.
            screen = "0".equalsIgnoreCase(context.getString(R.string.isLivingShowVideo))
                    ? LivingPicListItemDetailActivity.class : LivingListItemDetailActivity.class;
        }
        if (screen != null) {
            context.startActivity(new Intent(context, screen).putExtras(bundle));
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, for non-numeric text and for values
     * beyond int, so all of these give 0.
     */
    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
