/*
 * Fills a SettingActivity's view fields from its layout and routes taps on seven of those views to
 * the activity's single onClick. bind looks up each view by id with findRequiredView, casts it to
 * the field's declared type with castView and stores it in the target. For the clickable rows it
 * also installs a listener that calls target.onClick. unbind sets the same sixteen fields back to
 * null, so it pairs with an earlier bind on the same target.
 */
package com.calnovex.cms.memberCenter.ui;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;
import com.calnovex.cms.widget.TypefaceTextView;

/**
 * The type bound T extends SettingActivity lets the same binder fill these fields on
 * SettingActivity or any subclass of it.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so a listener must be attached before the
    // next findRequiredView call overwrites it.
    View view;
    // The quoted description only labels the binding: if the id is absent from the layout,
    // findRequiredView fails and its error message names this field.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
    target.mysettingClearTv = finder.castView(view, R.id.mysetting_clear_tv, "field 'mysettingClearTv'");
    view = finder.findRequiredView(source, R.id.push_wiperswitch, "field 'pushWiperswitch'");
    target.pushWiperswitch = finder.castView(view, R.id.push_wiperswitch, "field 'pushWiperswitch'");
    view = finder.findRequiredView(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'");
    target.quiet_push_wiperswitch = finder.castView(view, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fonstsize, "field 'fonstsize'");
    target.fonstsize = finder.castView(view, R.id.fonstsize, "field 'fonstsize'");
    // The description names both the field and onClick because this one view gets stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = finder.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself, so a fast double tap starts the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every row forwards to the same onClick, which decides what to do from the id of the view
        // passed in as p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = finder.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = finder.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = finder.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'");
    target.settingVersion = finder.castView(view, R.id.setting_version, "field 'settingVersion'");
    view = finder.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = finder.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
    target.btnSettingUpdate = finder.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_version_update, "field 'settingVersionUpdate'");
    target.settingVersionUpdate = finder.castView(view, R.id.setting_version_update, "field 'settingVersionUpdate'");
    view = finder.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
    // The field is declared as a plain View, so the found view is stored without a castView step.
    target.viewIsNewVersion = view;
    view = finder.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
    target.rlSettingTTS = finder.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views. The click listeners set in
   * bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.mysettingClearTv = null;
    target.pushWiperswitch = null;
    target.quiet_push_wiperswitch = null;
    target.toolbar = null;
    target.fonstsize = null;
    target.btnSettingFontsize = null;
    target.btnSettingPush = null;
    target.btnSettingClean = null;
    target.btnSettingFeedback = null;
    target.settingVersion = null;
    target.btnSettingMine = null;
    target.btnSettingUpdate = null;
    target.settingVersionUpdate = null;
    target.viewIsNewVersion = null;
    target.rlSettingTTS = null;
  }
}
