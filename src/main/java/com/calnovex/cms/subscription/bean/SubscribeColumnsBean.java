package com.calnovex.cms.subscription.bean;

/**
 * A hall's subscribable columns, as the hall screen's view receives them.
 */
public class SubscribeColumnsBean {
}
