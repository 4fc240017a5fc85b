package com.calnovex.cms.subscription.utils;

import com.calnovex.cms.base.BaseActivity;

/**
 * The base of the subscription screens that hold fragments: a BaseActivity, which is a support
 * FragmentActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
