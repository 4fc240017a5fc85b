/*
 * Reads the country list from a raw JSON resource with Gson and shows it in a RecyclerView. The
 * one adapter also feeds the sticky headers and the index bar, and it is given the code passed in
 * as the extra currentCode. A tap posts that row's country and code, then closes the screen.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.adapter.CountryCodeAdapter;
import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;
import com.calnovex.cms.widget.IndexBar;
import com.calnovex.cms.widget.customRecyclerView.StickyRecyclerHeadersDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zycx.jcrb.android.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the country of a phone number from the list in res/raw, under sticky letter headers with a
 * side index; the pick goes back as a sticky CountryCodeMessageEvent.
 */
public class CountryCodeChoiceActivity extends BaseActivity {
    @Bind(R.id.rv_country_code)
    RecyclerView rvCountryCode;
    @Bind(R.id.index_bar_country_code)
    IndexBar indexBarCountryCode;

    private String currentCode;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.country_code_title);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is used without a null check. currentCode stays null when the key is absent.
        currentCode = extras.getString("currentCode");
    }

    @Override
    protected void initView() {
        rvCountryCode.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        final List<CountryCodeMobel> countries;
        // try-with-resources closes the reader even when Gson throws. UTF-8 is named so the names
        // decode the same whatever the device's default charset is.
        try (Reader in = new InputStreamReader(getResources().openRawResource(R.raw.country_code), StandardCharsets.UTF_8)) {
            countries = new Gson().fromJson(in, new TypeToken<List<CountryCodeMobel>>() {
            }.getType());
        } catch (java.io.IOException e) {
            // An unreadable bundled resource cannot be handled here, so it is rethrown unchecked
            // and initData ends with the exception.
            throw new IllegalStateException(e);
        }
        CountryCodeAdapter adapter = new CountryCodeAdapter(this, countries, currentCode);
        adapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes the same list the adapter was built with, so it maps straight
                // to the chosen country.
                CountryCodeMobel country = countries.get(position);
                // Because the event is sticky, a subscriber that registers after this screen
                // closes still receives the last pick.
                EventBus.getDefault().postSticky(new MessageEvent.CountryCodeMessageEvent(country.getCountry(), country.getCode()));
                finish();
            }
        });
        rvCountryCode.setAdapter(adapter);
        // The adapter is also the header source, so the headers follow the same data as the rows.
        rvCountryCode.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        indexBarCountryCode.attach(rvCountryCode, adapter);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
