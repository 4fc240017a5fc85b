package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for PLDroidPlayer's AVOptions (Qiniu's video player, which no registry here serves):
 * the player's options by name, such as "timeout" (ms) and "mediacodec" (1 hardware, 0 software).
 */
public class AVOptions {

    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
