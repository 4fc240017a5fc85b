package com.calnovex.cms.memberCenter.model;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;

/**
 * The member centre's requests.
 */
public class MemberCenterService {

    private static final MemberCenterService instance = new MemberCenterService();

    public static MemberCenterService getInstance() {
        return instance;
    }

    /**
     * Adds the article to the member's favourites (operate 1) or takes it out (0).
     */
    public void collectArticle(int articleID, int uid, int operate, CallBackListener<String> listener) {
        BaseService.getInstance().simpleGetRequest(ApiMemberCenter.getInstance().getCollectUrl(articleID, uid, operate), listener);
    }
}
