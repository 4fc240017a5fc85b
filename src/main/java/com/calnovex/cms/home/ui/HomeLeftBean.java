package com.calnovex.cms.home.ui;

/**
 * An entry of the user centre: its label, its icon, whether it shows and its place in the order
 * (the icon's resource name and the selected flag are not kept: nothing reads them).
 */
public class HomeLeftBean {
    private final String leftName;
    private final int iconResId;
    private final boolean isShow;
    private final int sort;

    public HomeLeftBean(String leftName, int iconResId, String iconResName, boolean isShow, int sort, boolean isSelected) {
        this.leftName = leftName;
        this.iconResId = iconResId;
        this.isShow = isShow;
        this.sort = sort;
    }

    public String getLeftName() {
        return leftName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getSort() {
        return sort;
    }
}
