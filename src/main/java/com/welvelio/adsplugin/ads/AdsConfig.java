/*
 * Holds the plugin's settings as one object of public, mutable holder classes and also offers
 * static helpers for reading them. loadConfig reads one key from a private SharedPreferences file
 * and passes the text to parseConfig, which turns "{key=value}" pairs into a String-to-String
 * HashMap. getInt and getString then read a single entry from such a map, and they fall back to a
 * caller-given default instead of throwing. Nothing in the shown helpers writes into an AdsConfig
 * instance. The holder classes hold data only and have no behaviour.
 */
package com.welvelio.adsplugin.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every holder field starts as a fresh empty instance, so readers such as the managers' refresh()
 * methods can reach nested values like networkConfig.position without null checks. Nested String
 * fields start as "" only where an initializer is given, and are null otherwise.
 */
public class AdsConfig {

    public PromoInfo appConfig = new PromoInfo();
    public AdGroup adConfig = new AdGroup();
    public ArrayList<ItemGroup> interstitialList = new ArrayList<>();
    public ArrayList<ItemGroup> bannerList = new ArrayList<>();
    public ArrayList<ItemGroup> nativeList = new ArrayList<>();
    public ArrayList<ItemGroup> videoList = new ArrayList<>();
    public ArrayList<ItemGroup> splashList = new ArrayList<>();
    public AdGroup popupConfig = new AdGroup();
    public ShareConfig shareConfig = new ShareConfig();
    public LoadConfig themeConfig = new LoadConfig();
    public TimerConfig rateConfig = new TimerConfig();
    public LayoutConfig updateConfig = new LayoutConfig();
    public ServerConfig serverConfig = new ServerConfig();
    public PingConfig pingConfig = new PingConfig();
    public AdSettings tabSettings = new AdSettings();
    public ThemeConfig languageConfig = new ThemeConfig();
    public BannerConfig networkConfig = new BannerConfig();
    public TabConfig adTypeConfig = new TabConfig();
    public RewardConfig inventoryConfig = new RewardConfig();
    public ConfigMap exitConfig = new ConfigMap();
    public ListConfig backConfig = new ListConfig();
    public ListConfig launchConfig = new ListConfig();
    public ListConfig loginConfig = new ListConfig();
    public LevelConfig levelConfig = new LevelConfig();
    public VersionConfig versionConfig = new VersionConfig();
    public ScreenConfig cacheConfig = new ScreenConfig();
    public ArrayList<Object> rawItems = new ArrayList<>();
    public DailyConfig dailyConfig = new DailyConfig();
    public LoginInfo loginInfo = new LoginInfo();
    public DebugConfig debugConfig = new DebugConfig();
    public UserInfo userInfo = new UserInfo();

    public static class BannerConfig {
        public String adId = "";
        public int position;
        public String url = "";
        public String text = "";
    }

    public static class AdGroup {
        /**
         * slots has no initializer and stays null until assigned, so a caller must guard it before
         * iterating.
         */
        public AdSlot[] slots;
        public int groupId;
    }

    public static class AdSlot {
        public String slotId = "";
        public String slotType = "";
    }

    public static class AdSettings {
        public int mode;
        public int count;
        public int interval;
        public int maxShows;
        public int minShows;
        /**
         * entries and options are package-private and stay null until assigned, unlike the public
         * int settings above them.
         */
        SlotEntry[] entries;
        SlotOption[] options;
    }

    public static class SlotEntry {
        public boolean active;
        public boolean visible;
        public boolean preload;
        public long timestamp;
        public String name;
        public String type;
        public String placement;
        public String unitId;
        public String title;
        public String description;
        public String extra;
        public boolean cached;
        public boolean shown;
    }

    public static class SlotOption {
        public boolean active;
        public boolean visible;
        public String name;
        public String type;
        public String placement;
        public String unitId;
        public String title;
        public String description;
        public String extra;
        public boolean cached;
        public int width;
        public int height;
        public boolean shown;
    }

    public static class ConfigMap {
        public HashMap<String, String> values = new HashMap<>();
    }

    public static class DailyConfig {
        public int hour;
        public int minute;
        public int second;
        public int weekday;
        public int dayOfMonth;
        public int monthValue;
        public int yearValue;
        public int streak;
        public int bonus;
        public int claimed;
    }

    public static class DebugConfig {
        public int flags;
        public int level;
        public int buildNumber;
    }

    public static class ItemGroup {
        public String groupName;
        /**
         * groupItems starts null, not empty.
         */
        public ArrayList<String> groupItems;
    }

    public static class LayoutConfig {
        public int width;
        public int height;
        public int marginLeft;
        public int marginRight;
        public int marginTop;
        public int marginBottom;
        public int gravity;
        public int paddingLeft;
        public int paddingTop;
    }

    public static class ListConfig {
        /**
         * items starts null, and count is a separate field that is not computed from items.
         */
        public ArrayList<ListItem> items;
        public int count;

        public static class ListItem {
            public int id;
            public int weight;
            public int index;
        }
    }

    public static class LevelConfig {
        public int levelStart;
        public int levelEnd;
    }

    public static class LoadConfig {
        public int priority;
        public int batchSize;
        public int maxRetries;
        public int cooldown;
    }

    public static class LoginInfo {
        public String token;
        public String nickname;
        public int userId;
        public int loginCount;
    }

    public static class PingConfig {
        public int interval;
    }

    public static class PromoInfo {
        public String promoTitle = "";
        public String promoUrl = "";
    }

    public static class RewardConfig {
        public int type;
        public int amount;
        public int delay;
        public int limit;
        public int rewardCooldown;
    }

    public static class ScreenConfig {
        public int density;
        public int width;
        public int height;
        public int orientation;
    }

    public static class ServerConfig {
        public int flagA;
        public int flagB;
        public int flagC;
        public int flagD;
        public int flagE;
        public int flagF;
        public int flagG;
        public int flagH;
        public int flagI;
        public int flagJ;
        public int flagK;
        public int flagL;
        public int flagM;
        public int flagN;
        public int flagO;
        public int flagP;
        public int flagQ;
        public int flagR;
        /**
         * Both endpoints are created eagerly, so reads like primary.host on a new ServerConfig
         * never hit null.
         */
        public Endpoint primary = new Endpoint();
        public Endpoint secondary = new Endpoint();
        public int port;
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;
        public int pingInterval;
        public int maxConnections;
        public int bufferSize;
        public int compression;
        public int keepAlive;
        public int protocolVersion;
        public int region;
        public int retryLimit;
        public int backoff;
        public int batchLimit;
        public int queueSize;
        public int workerCount;
        public int heartbeat;
        public int tickRate;
        public int uploadLimit;
        public int downloadLimit;
        public int sessionTtl;
        public int cacheTtl;
        public int logLevel;
        public int sampleRate;

        public static class Endpoint {
            public int host;
            public int endpointPort;
            public int endpointWeight;
        }
    }

    public static class ShareConfig {
        public int shareMessage;
        public int shareUrl;
        public int shareImage;
        public int shareChannel;
    }

    public static class TabConfig {
        public int tabCount;
        public int selectedTab;
        public int tabWidth;
        public int tabHeight;
        public int tabStyle;
    }

    public static class TimerConfig {
        public int startDelay;
        public int endDelay;
        public int repeatCount;
        public int retryCount;
        public int pollInterval;
    }

    public static class ThemeConfig {
        public int themeId;
        public String themeName = "";
    }

    public static class UserInfo {
        public String nameValue;
        public String avatarUrl;
    }

    public static class VersionConfig {
        public String versionName = "";
    }



    /**
     * Returns the entry for key parsed as an int, or def when it cannot be parsed.
     */
    public static int getInt(HashMap map, String key, int def) {
        int result = def;
        try {
            // The value is cast to String and then parsed. A missing key, a null map, a non-String
            // value or text such as "7.5" all throw, and def is kept. Example: {"count"="7"} gives
            // 7, and {"count"="7.5"} gives def.
            result = Integer.parseInt((String) map.get(key));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the String entry for key, or def when the map is null, the value is not a String, or
     * the key is absent.
     */
    public static String getString(HashMap map, String key, String def) {

        String result = null;
        try {
            result = (String) map.get(key);
        } catch (Exception e) {
            return def;
        }
        // A missing key and a stored null both fall back to def. Any other value, blank or not, is
        // returned unchanged.
        if (result == null) {
            return def;
        }
        return result;
    }


    /**
     * A missing key reads as "", which yields an empty map.
     */
    public static HashMap<String, String> loadConfig(Context ctx, String key) {
        // Every key is read from the same private preferences file, so different keys are entries
        // of one store.
        SharedPreferences preferences = ctx.getSharedPreferences("ourdefault_game_config", Context.MODE_PRIVATE);
        String config = preferences.getString(key, "");
        return parseConfig(config);
    }


    /**
     * Parses entries written as {key=value}{key=value} into a map.
     */
    private static HashMap parseConfig(String config) {
        HashMap<String, String> map = new HashMap<>();
        // Null or whitespace-only input returns an empty, mutable map rather than null.
        if (config == null || "".equals(config.trim())) {
            return map;
        }
        config = config.trim();
        while (true) {
            // Text before the first '{' is ignored, and once no '{' remains the loop ends, so any
            // trailing text is dropped.
            int index1 = config.indexOf('{');
            if (index1 < 0) {
                break;
            }
            // The search for '}' starts at the beginning of the remaining text, not after index1.
            // A '}' at position 0 stops parsing and keeps the entries gathered so far.
            int index2 = config.indexOf('}');
            if (index2 <= 0) {
                break;
            }
            // Example: for "{a=1}{b = 2}" the first pass takes "a=1" and the second takes "b = 2".
            String entry = config.substring(index1 + 1, index2);
            // An entry with no '=', or with '=' first (an empty key), is skipped, and parsing goes
            // on with the next entry.
            if (entry != null && entry.indexOf("=") > 0) {
                // Splitting at the first '=' keeps any later '=' in the value, so "k=x=y" maps k
                // to "x=y". Both sides are trimmed, so "b = 2" maps b to "2". A repeated key keeps
                // its last value.
                int sepindex = entry.indexOf("=");
                String key = entry.substring(0, sepindex).trim();
                String value = entry.substring(sepindex + 1).trim();
                map.put(key, value);
            }
            // Dropping everything up to the consumed '}' moves the loop forward; without it the
            // same entry would be found forever.
            config = config.substring(index2 + 1);
        }
        return map;
    }

}
