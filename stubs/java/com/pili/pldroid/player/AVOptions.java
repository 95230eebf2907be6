package com.pili.pldroid.player;

/**
 * Stand-in for PLDroid's AVOptions (com.pili.pldroid.player, not served by any registry): the
 * player options; the stand-in player uses android.media.MediaPlayer's defaults.
 */
public class AVOptions {
}
