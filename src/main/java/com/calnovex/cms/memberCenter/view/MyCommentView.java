package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.memberCenter.beans.MyComment;

import java.util.ArrayList;

/**
 * The list of the member's comments, as its presenter fills it.
 */
public interface MyCommentView extends BaseView {
    void startLoadData(boolean isRefresh, boolean loadMore);

    void loadMyCommentData(ArrayList<MyComment.ListEntity> myCommentData);

    void loadNextData(ArrayList<MyComment.ListEntity> myCommentData);

    void setHasMoretData(boolean hasMore);
}
