package com.calnovex.cms.bean;

import java.io.Serializable;

/**
 * A column as the server sends it.
 */
public class NewColumn implements Serializable {
    public int columnID;
    public String columnName;
    public String columnStyle;
    /** 0: the column is shown. */
    public int isHide;
}
