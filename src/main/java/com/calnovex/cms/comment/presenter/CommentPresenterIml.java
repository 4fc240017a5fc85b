/*
 * Sends comment requests through BaseService and turns each answer into calls on the CommentView.
 * Answer is the shared callback: onStart shows loading, onSuccess parses a NewsComment page, hands
 * it to onPage and then hides loading, and a failure or unreadable answer hides loading and shows
 * the error.
 */
package com.calnovex.cms.comment.presenter;

import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;

import java.util.List;

/**
 * Loads the hot comments and the pages of the latest comments for a CommentView.
 */
public class CommentPresenterIml {
    private final CommentView commentView;

    public CommentPresenterIml(CommentView view) {
        this.commentView = view;
    }

    public void getHotComments(String url) {
        BaseService.getInstance().simpleGetRequest(url, new Answer() {
            @Override
            void onPage(NewsComment page, List<NewsComment.ListEntity> comments) {
                commentView.getHotCommentsData(comments);
            }
        });
    }

    public void getNomalComments(String url) {
        BaseService.getInstance().simpleGetRequest(url, new Answer() {
            @Override
            void onPage(NewsComment page, List<NewsComment.ListEntity> comments) {
                commentView.getNomalCommentsData(comments);
                // lastID is the id of the page's last comment, or "0" for an empty page; e.g.
                // comments with ids 91, 88, 57 give "57".
                String lastID = comments.isEmpty() ? "0" : "" + comments.get(comments.size() - 1).getCommentID();
                commentView.setHasMoretData(page.hasMore, lastID);
            }
        });
    }

    private abstract class Answer implements CallBackListener<String> {
        abstract void onPage(NewsComment page, List<NewsComment.ListEntity> comments);

        @Override
        public void onStart() {
            commentView.showLoading();
        }

        @Override
        public void onSuccess(String result) {
            NewsComment page = NewsComment.objectFromData(result);
            // An answer that is not a comment page, or has no list, is handled as a failure with
            // its raw text.
            if (page == null || page.list == null) {
                onFail(result);
                return;
            }
            // onPage runs before hideLoading so the view already holds the new data when it
            // redraws.
            onPage(page, page.list);
            commentView.hideLoading();
        }

        @Override
        public void onFail(String result) {
            commentView.hideLoading();
            commentView.showError(result);
        }
    }
}
