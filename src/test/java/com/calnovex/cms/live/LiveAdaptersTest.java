package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.live.adapter.ChatRoomRecyclerAdapter;
import com.calnovex.cms.live.adapter.ForeCastListAdapter;
import com.calnovex.cms.live.adapter.LiveListAdapter;
import com.calnovex.cms.live.adapter.LiveRoomRecyclerAdapter;
import com.calnovex.cms.live.adapter.RePlayListAdapter;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveAdaptersTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Shows the adapter in a list on a screen, as the live screens do, and lays its rows out. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity screen = host.start(FragmentActivity.class, new Intent());
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The address of the picture the preview shows (as its description). */
    private static String previewed(Activity preview) {
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        return String.valueOf(root.getChildAt(1).getContentDescription());
    }

    @Test
    public void topicRowsShowAndComingOnesAreReservedAndCancelled() {
        AppHost.standIn();
        LivePresentTest.Listener l = new LivePresentTest.Listener();
        new LivePresent(l).getLiveList("1", 0);
        Livebean live = l.await(host, "loadData Livebean");

        LiveListAdapter onAir = new LiveListAdapter(R.layout.item_live_list);
        onAir.setNewData(live.getLiveList());
        assertEquals("直播：市政府新闻发布会", text(row(show(onAir), 0), R.id.text_title));
        RePlayListAdapter replays = new RePlayListAdapter(R.layout.item_live_list);
        replays.setNewData(live.getReplayList());
        View replay = row(show(replays), 0);
        assertEquals("回放：初雪中的城市", text(replay, R.id.text_title));
        assertEquals(View.INVISIBLE, replay.findViewById(R.id.view).getVisibility()); // the last row has no divider

        // the live list screen keeps the reserved topics, in the file and key the adapter reads
        SharedPreferencesUtil.newInstance(RuntimeEnvironment.getApplication(), "live_yuyue_file_name");
        SharedPreferencesUtil.saveString("live_yuyue_key", "3,");
        ForeCastListAdapter coming = new ForeCastListAdapter(R.layout.item_live_list, new ForeCastListAdapter.ClickYuyueListener() {
            public void clickYuyue(int id) {
                SharedPreferencesUtil.saveString("live_yuyue_key", SharedPreferencesUtil.getString("live_yuyue_key", "") + id + ",");
            }

            public void cancleYuyue(int id) {
                SharedPreferencesUtil.saveString("live_yuyue_key", SharedPreferencesUtil.getString("live_yuyue_key", "").replace(id + ",", ""));
            }
        });
        coming.setNewData(live.getPreList());
        RecyclerView list = show(coming);
        View first = row(list, 0);
        assertEquals("预告：跨年晚会", text(first, R.id.text_title));
        assertEquals("12月31日 20:00开播", text(first, R.id.tv_time));
        assertEquals("预约", text(first, R.id.tv_yuyue));
        assertEquals("已预约", text(row(list, 1), R.id.tv_yuyue));
        first.findViewById(R.id.tv_yuyue).performClick();
        assertEquals("已预约", text(first, R.id.tv_yuyue));
        assertEquals("3,2,", SharedPreferencesUtil.getString("live_yuyue_key", ""));
        row(list, 1).findViewById(R.id.tv_yuyue).performClick();
        assertEquals("预约", text(row(list, 1), R.id.tv_yuyue));
        assertEquals("2,", SharedPreferencesUtil.getString("live_yuyue_key", ""));
    }

    @Test
    public void roomRowsShowOnePictureOrAGridThatPreviewsAndChatRows() {
        AppHost.standIn();
        LivePresentTest.Listener l = new LivePresentTest.Listener();
        LivePresent present = new LivePresent(l);
        present.getLiveContentList(1, 0, true, l);
        LiveRoomRecyclerAdapter room = new LiveRoomRecyclerAdapter(R.layout.item_live_room);
        room.setNewData(l.<LiveRoomMessageBean>await(host, "refreshContentList").getList());
        RecyclerView list = show(room);

        View textOnly = row(list, 0);
        assertEquals("发布会即将开始。", text(textOnly, R.id.liveroom_content));
        assertEquals("12-16 10:00", text(textOnly, R.id.time));
        assertEquals(View.GONE, textOnly.findViewById(R.id.liveroom_image).getVisibility());
        assertEquals(View.GONE, textOnly.findViewById(R.id.image_grid).getVisibility());

        View onePicture = row(list, 1);
        assertEquals(View.GONE, onePicture.findViewById(R.id.image_grid).getVisibility());
        onePicture.findViewById(R.id.liveroom_image).performClick();
        host.step();
        assertEquals("[1/1]", AppHost.visibleTexts(host.top()).toString());
        assertEquals("http://img.example/live/1-1.png", previewed(host.top()));
        host.top().finish();

        GridView grid = row(list, 2).findViewById(R.id.image_grid);
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.liveroom_image).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.image_content).performClick();
        host.step();
        assertEquals("[3/3]", AppHost.visibleTexts(host.top()).toString());
        assertEquals("http://img.example/live/1-4.png", previewed(host.top()));

        present.getLiveCommentList(1, 0, l);
        ChatRoomRecyclerAdapter chat = new ChatRoomRecyclerAdapter(R.layout.item_chat_room);
        chat.setNewData(l.<ChatRoomMessagebean>await(host, "refreshCommentList").getList());
        View comment = row(show(chat), 1);
        assertEquals("读者甲", text(comment, R.id.textview_name));
        assertEquals("期待发布会。", text(comment, R.id.text_content));
    }
}
