package com.calnovex.cms.comment.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.comment.bean.NewsComment;

import java.util.List;

/**
 * A screen that lists comments: the hot ones, then the latest, page by page.
 */
public interface CommentView extends BaseView {
    void getHotCommentsData(List<NewsComment.ListEntity> hotComments);

    void getNomalCommentsData(List<NewsComment.ListEntity> comments);

    /**
     * @param lastdocID the id of the last comment loaded, where the next page starts
     */
    void setHasMoretData(boolean hasMore, String lastdocID);
}
