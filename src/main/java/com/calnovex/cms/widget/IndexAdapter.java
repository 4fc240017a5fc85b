package com.calnovex.cms.widget;

/**
 * A list that a side index of letters can scroll: it tells where each letter's section starts.
 */
public interface IndexAdapter {
    /**
     * @return the position of the first item in section, or -1 when there is none
     */
    int getPositionForSection(char section);
}
