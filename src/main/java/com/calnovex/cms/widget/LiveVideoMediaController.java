package com.calnovex.cms.widget;

/**
 * The live player's controls: the live screen keeps its own in its layout, so it only names the
 * type.
 */
public class LiveVideoMediaController {
}
