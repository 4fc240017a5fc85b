package com.calnovex.cms.live.utils;

/**
 * The live screens' stored values (such as the reserved live topics), under the name they use:
 * the app's SharedPreferencesUtil (the file newInstance opened last).
 */
public class SharedPreferencesUtil extends com.calnovex.cms.util.SharedPreferencesUtil {
}
