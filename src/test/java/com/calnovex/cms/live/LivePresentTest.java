package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.ClickCountBean;
import com.calnovex.cms.live.bean.ClickZanReturnBean;
import com.calnovex.cms.live.bean.CodeBean;
import com.calnovex.cms.live.bean.CommentBean;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.bean.LiveTopicBean;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.present.LivePresent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class LivePresentTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * The live screens' listeners in one: keeps what each call delivered (on an OkHttp thread) under
     * its name. The load listener takes Objects, as LivePresent hands it several types.
     */
    static final class Listener implements LivePresent.LoadListener<Object>, LivePresent.LiveContentListListener,
            LivePresent.GetCommentListListener, LivePresent.CommentRuturnListener, LivePresent.ClickZanReturnListener {
        final Map<String, Object> got = new ConcurrentHashMap<>();

        /** Waits for the call named and takes what it delivered. */
        @SuppressWarnings("unchecked")
        <T> T await(AppHost host, String call) {
            host.runUntil(() -> got.containsKey(call), 5000);
            return (T) got.remove(call);
        }

        public void loadData(Object o) { got.put("loadData " + o.getClass().getSimpleName(), o); }
        public void loadMore(Object o) { got.put("loadMore", o); }
        public void loadError(String e) { got.put("loadError", e); }
        public void refreshContentList(LiveRoomMessageBean b) { got.put("refreshContentList", b); }
        public void loadMoreContentList(LiveRoomMessageBean b) { got.put("loadMoreContentList", b); }
        public void refreshCommentList(ChatRoomMessagebean b) { got.put("refreshCommentList", b); }
        public void loadMoreCommentList(ChatRoomMessagebean b) { got.put("loadMoreCommentList", b); }
        public void changeComment(CommentBean b, int noAudit) { got.put("changeComment", noAudit); }
        public void postCommmentFail(String msg) { got.put("postCommmentFail", msg); }
        public void clickZanSuccess(ClickZanReturnBean b) { got.put("clickZanSuccess", b); }
        public void clickZanFail(String msg) { got.put("clickZanFail", msg); }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    public void eachCallDeliversToItsListener() {
        AppHost.standIn();
        Listener l = new Listener();
        LivePresent present = new LivePresent(l);

        present.getLiveList("1", 0);
        Livebean live = l.await(host, "loadData Livebean");
        assertEquals("预告：跨年晚会", live.getPreList().get(0).getTitle());
        assertEquals("直播：市政府新闻发布会", live.getLiveList().get(0).getTitle());
        assertEquals("回放：初雪中的城市", live.getReplayList().get(0).getTitle());
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "livelist_json_cache");
        host.runUntil(() -> read(cache).contains("预告：春运首日探访"), 5000); // written after loadData
        present.getLiveList("1", 1);
        assertTrue(l.<Livebean>await(host, "loadMore").getPreList().isEmpty());

        present.getLiveTopic(1);
        assertEquals("直播：市政府新闻发布会", l.<LiveTopicBean>await(host, "loadData LiveTopicBean").getTitle());

        present.getLiveContentList(1, 0, true, l);
        assertEquals("发布会即将开始。", l.<LiveRoomMessageBean>await(host, "refreshContentList").getList().get(0).getText());
        present.getLiveContentList(1, 0, false, l);
        assertEquals("各火车站客流平稳。", l.<LiveRoomMessageBean>await(host, "refreshContentList").getList().get(0).getText());

        present.postLiveCommentData(new CommentBean(1, "读者丙", "现场人多吗？"), l);
        assertEquals(1, (int) l.<Integer>await(host, "changeComment"));
        present.getLiveCommentList(1, 0, l);
        ChatRoomMessagebean chat = l.await(host, "refreshCommentList");
        assertEquals(3, chat.getList().size());
        assertEquals("现场人多吗？", chat.getList().get(0).getContent());

        present.takeParkInOrClickZan(new ClickCountBean(1, 2, 2), l);
        assertEquals(1, l.<ClickZanReturnBean>await(host, "clickZanSuccess").getCount());

        present.getPushUrl("LIVE01");
        assertEquals("rtmp://push.livenews.example/live/LIVE01", l.<CodeBean>await(host, "loadData CodeBean").getPushUrl());

        present.postShareEvent("1", "1", 2, 3);
        assertEquals("{\"id\":1,\"eventType\":3,\"count\":1}", l.await(host, "loadData String"));
    }

    @Test
    public void aRefusedCommentGivesTheServersMessage() {
        AppHost.standIn();
        Listener l = new Listener();
        new LivePresent(l).postLiveCommentData(new CommentBean(1, "读者丙", " "), l);
        assertEquals("评论内容不能为空", l.await(host, "postCommmentFail"));
    }
}
