/*
 * Covers the political tab of the home screen, the political list and detail screens, and the
 * local grid of area columns. names() reads the NewColumn items of lv_home_political_newlist, but
 * only while that list is visible, so a hidden list counts as empty. Tests compare those names
 * inside runUntil and check the request lines the StandIn records. They use AppHost.useStandIn(1)
 * to make loads fail, then point back at the StandIn's port and pull to refresh.
 */
package com.calnovex.cms.home;

import static com.calnovex.cms.home.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.political.HomePoliticalDetailActivity;
import com.calnovex.cms.home.ui.political.HomePoliticalListActivity;
import com.calnovex.cms.home.ui.political.LocalPoliticalActivity;
import com.calnovex.cms.home.ui.political.LocalPoliticalDetailActivity;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PoliticalTest {

    @Rule
    public final AppHost host = new AppHost();

    /** The names of the political rows the screen shows. */
    private static List<String> names(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_home_political_newlist);
        List<String> names = new ArrayList<>();
        // The visibility check sits in the loop condition, so a list that is not visible yields no
        // names even if its adapter still holds rows.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < rows(list).getCount(); i++) {
            names.add(((NewColumn) rows(list).getItem(i)).columnName);
        }
        return names;
    }

    private void tapRow(Activity screen, int position) {
        // Clicks a freshly built row view for the position, then steps so the opened screen
        // becomes top().
        ListView list = screen.findViewById(R.id.lv_home_political_newlist);
        rows(list).getView(position, null, list).performClick();
        host.step();
    }

    @Test
    public void politicalTabShowsHeaderAreaAndShownChildrenWhichOpenTheirScreens() {
        StandIn standIn = AppHost.standIn();
        HomeActivity home = Screens.openHomeOn(host, 2, "政务", "政务");
        // Column id 2's tab is expected to show two child rows.
        host.runUntil(() -> names(home).size() == 2, 5000);
        assertEquals(List.of("人大代表", "政务公开"), names(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rfl_home_political_top).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_area_political).getVisibility());
        // Opening the tab makes both an article request and a column request for cid 2.
        assertTrue(standIn.seen.contains("GET /api/getArticles?&sid=1&cid=2&lastFileID=0&rowNumber=0"));
        assertTrue(standIn.seen.contains("GET /api/getColumn?&sid=1&cid=2"));

        // A pull on the list repeats the column-list request, so the matching request count
        // reaches 2.
        Screens.pull(host, home.findViewById(R.id.lv_home_political_newlist));
        host.runUntil(() -> standIn.seen.stream().filter(s -> s.contains("getColumns?&sid=1&cid=2")).count() == 2, 5000);

        home.findViewById(R.id.tv_area_political).performClick();
        host.step();
        Activity local = host.top();
        assertTrue(local instanceof LocalPoliticalActivity);
        // The area header opens the local screen with id 43.
        assertEquals(43, local.getIntent().getIntExtra("localPoliticalID", 0));
        // Waits for the progress bar to go so the load has finished before the screen is closed.
        host.runUntil(() -> local.findViewById(R.id.avloadingprogressbar).getVisibility() == View.GONE, 5000);
        local.finish();
        host.step();

        // Row 0 opens a list screen of its children, while row 1 below opens a detail screen of
        // articles.
        tapRow(home, 0);
        Activity deputies = host.top();
        assertTrue(deputies instanceof HomePoliticalListActivity);
        host.runUntil(() -> names(deputies).equals(List.of("李明")), 5000);
        assertEquals("人大代表", AppHost.visibleTexts(deputies).get(0));
        deputies.finish();
        host.step();

        tapRow(home, 1);
        Activity detail = host.top();
        assertTrue(detail instanceof HomePoliticalDetailActivity);
        host.runUntil(() -> AppHost.visibleTexts(detail).contains("今年十件民生实事公布"), 5000);
        assertEquals("政务公开", AppHost.visibleTexts(detail).get(0));
        assertTrue(AppHost.visibleTexts(detail).contains("政府工作报告全文发布"));
    }

    /** Refreshes the screen's list once the stand-in answers again, and waits for its rows. */
    private void refreshAfterAFailedLoad(StandIn standIn, Activity screen, List<String> rows) {
        // Waits for the failed load's error first; useStandIn with the StandIn's port then
        // restores answers before the pull, and the error must be gone once the names match.
        View error = screen.findViewById(R.id.layout_error);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);
        AppHost.useStandIn(standIn.port());
        Screens.pull(host, screen.findViewById(R.id.lv_home_political_newlist));
        host.runUntil(() -> names(screen).equals(rows), 5000);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aRefreshThatWorksTakesAwayTheErrorOfAFailedLoad() {
        StandIn standIn = AppHost.standIn();
        // Port 1 gets no answer, so the home tab's first load fails.
        AppHost.useStandIn(1);
        refreshAfterAFailedLoad(standIn, Screens.openHomeOn(host, 2, "政务", "政务"), List.of("人大代表", "政务公开"));

        // The same failure and refresh are repeated on the list screen, started directly for
        // political column 2.
        AppHost.useStandIn(1);
        NewColumn political = new NewColumn();
        political.columnID = 2;
        political.columnName = "政务";
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", 2);
        bundle.putSerializable("political_column_list", political);
        refreshAfterAFailedLoad(standIn, host.start(HomePoliticalListActivity.class, new Intent().putExtras(bundle)),
                List.of("人大代表", "政务公开"));
    }

    @Test
    public void localGridShowsTheAreaColumnsAndACellOpensItsPoliticalColumn() {
        AppHost.standIn();
        Bundle bundle = new Bundle();
        bundle.putInt("localPoliticalID", 43);
        bundle.putInt("localPoliticalName", 43);
        LocalPoliticalActivity local = host.start(LocalPoliticalActivity.class, new Intent().putExtras(bundle));
        GridView grid = local.findViewById(R.id.gv_home_local_political);
        // Both conditions must hold: two cells, and the progress bar gone.
        host.runUntil(() -> grid.getAdapter().getCount() == 2
                && local.findViewById(R.id.avloadingprogressbar).getVisibility() == View.GONE, 5000);
        List<String> texts = AppHost.visibleTexts(local);
        assertEquals("区县两会", texts.get(0));
        // The texts are passed as the message so that a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("东区", "西区")));

        // The first cell opens that area's detail screen, which lists one political column and
        // shows the area name first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.step();
        Activity east = host.top();
        assertTrue(east instanceof LocalPoliticalDetailActivity);
        host.runUntil(() -> names(east).equals(List.of("东区政务公开")), 5000);
        assertEquals("东区", AppHost.visibleTexts(east).get(0));
    }
}
