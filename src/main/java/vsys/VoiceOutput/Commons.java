/*
 * Holds app-wide constants and settings: intent action strings, preference and config keys,
 * numeric codes and runtime flags, some grouped in nested classes and some at top level. It also
 * has one helper that turns spoken number words into digits. The non-final statics are public and
 * writable, so any class can change them for the whole process.
 */
package vsys.VoiceOutput;

import org.json.JSONObject;

public class Commons {




    /**
     * Const and Actions are inner (non-static) classes, so before Java 16 they may only declare
     * compile-time constants, and a non-final static added here would not compile. Configs and
     * IoMedia are static nested classes and have no such limit.
     */
    public class Const {
        public static final int TIME_OUT = 30000;
        /**
         * This name, like TELEGRAM_CALL_AUTO below, is also a boolean field of Commons. Outside
         * Const the bare name means that boolean, so reach this string as Const.WIFI_HOTSPOT_HIDE.
         */
        public static final String WIFI_HOTSPOT_HIDE  = "conf.hidehotpot";
        public static final String CFG_EMAIL = "conf.email";
        public static final String CFG_TV_SERVICE = "conf.tvservice";
        public static final String WIFI_HOTSPOT_MODE =  "conf.wifihotpot";
        public static final String TELEGRAM_CALL_AUTO = "conf.TELEGRAM_CALL_AUTO";
    }

    public class Actions {
        public static final String ACTION_REFRESH = "act.services.refresh";
        public static final String ACTION_EVENTS = "act.events";
        public static final String ACTION_VSYS_CONFCHANGE = "act.vsys.conf_change";
        public static final String ACTION_FACEBOOK_EVENTS = "vsys.facebook.events";

        public static final String ACTION_PUSH_MSG = "act.push.mess";
    }

    /**
     * Mixes one constant key with mutable statics whose initial values of false, 0 and empty
     * strings stand until something assigns them.
     */
    public static class Configs {
        public static final String CONF_DEVICE_DESC = "conf.device.desc";

        public static boolean WIFI_HASCONFIG = false;

        public static int BTN1;
        public static String ADDR = "";
        public static String TV_SERVICE = "";
        public static String EMAIL_CONF = "";
    }
    public static final String ACT_MESS = "act.mess";
    public static final String ACTION_PUSH_OFF = "act.push.off";

    public static final String ACT_WAIT_STATIC_RESULT = "act.wait_static_result";

    public static final int UART1DELAY = 200;
    public static final String PREF_BOOTBEEP = "pref_bootbeep";
    public static final String ACTION_CONF_RELOAD = "action.conf.reload";

    public static String LAST_LAUNCH_PARRAM = "";

    public static String CACHE_DRIVE_MODE_LINK = "";
    public static String CACHE_LAN_IP = "";



    /**
     * Integer codes, all distinct; RETRY_EVENT is the only non-final one and can change at run
     * time.
     */
    public static class IoMedia {
        public static int RETRY_EVENT = 5;
        public static final int TESTCODE = 9;
        public static final int NEURON_BOT = 10;
        public static final int IOCHILD_TEST_EVENT = 16;
        public static final int SQL_RESULT = 11;
        public static final int IOCHILD_MOMO_INPUT = 15;
    }


    public static final int CONT_PING_TIME = 15000;
    public static final String CONT_PUSH_HOST = "push.example";

    public static final String PREF_PUSH_KEY = "pref_push_key";
    public static String PUSH_KEY = "";
    public static final String ACTION_PUSH_ON = "act_push.on";
    public static final String ACTION_PUSH_RESTART = "action.push.restart";

    public static final String ACTION_VIDEO_SCAN = "android.intent.action.ACTION_VIDEO_SCAN";
    public static final String ACTION_VIDEO_ADS = "android.intent.action.ACTION_VIDEO_ADS";
    public static final String ACTION_VIDEO_ADS_STOP = "android.intent.action.ACTION_VIDEO_ADS_STOP";

    public static final String ACTION_DAYDREAM = "samplevendor.intent.action.ACTION_DAYDREAM";
    public static final String ACTION_DAYDREAM_CHANGE = "samplevendor.intent.action.ACTION_DAYDREAM_CHANGE";
    public static final String ACTION_DAYDREAM_TEXT = "samplevendor.intent.action.ACTION_DAYDREAM_TEXT";
    public static final String ACTION_DAYDREAM_TEXT_SIZE = "samplevendor.intent.action.ACTION_DAYDREAM_TEXT_SIZE";
    public static final String ACTION_DAYDREAM_STOP = "samplevendor.intent.action.ACTION_DAYDREAM_STOP";

    public static final String DEF_VOICE_FILLTER = "voice.filter";

    public static final String EXT_HASH = "ext.hash";

    public static final String NEURON_ID = "neu.id";
    public static final String NEURON_MSG = "neu.msg";

    public static final String NEURON_ACT_SENDMSG = "neu.act.sendmsg";
    public static final String NEURON_ACT_SENDUSERMSG = "neu.act.sendumsg";

    /**
     * A single JSONObject shared by the whole process, so values put into it through this field
     * are seen by every other reader.
     */
    public static JSONObject SQL_CROSSQUERY_PARAMS = new JSONObject();


    public static String SQL_CROSSQUERY_URL = "https://crossquery.example";

    public static String WIFI_HOTSPOT_ENABLE = "";
    public static boolean WIFI_HOTSPOT_HIDE = false;

    public static boolean NATIVE_CHATBOT = false;
    public static boolean EVENT_SIGN = false;
    public static String FB_ACC = "";

    public static boolean MCOMMAND = false;
    public static String DEF_LANG = "";


    public static String NEURON_PROVIDER = "";

    public static boolean MLITE_MODE = false;


    public static long DEF_GLOBAL_VOICE_TIMEOUT = 10000;
    public static boolean AP_ENABLE = false;
    public static boolean ADS_MODE = false;
    public static boolean DAYDREAM = false;
    public static boolean DEF_DEBUG_MODE = false;

    public static boolean STATUS_PUSH = false;


    public static String DEVPASS = "0000";
    public static int VOICE_MODE = 0;
    public static boolean SKYPE_MODE = false;
    

    public static final boolean DEBUG_PROCESS = false;

    public static String TELEGRAM_ADMIN_CODE = "";
    public static String TELEGRAM_ADMIN_IO_CODE = "";
    public static String TELEGRAM_CHANNEL_CODE = "";

    public static String DEF_VOICE_LANG = "vi";



    public static final String PREF_DEV_ID = "pref.device.id";


    public static final String PREF_CALL_MODE = "pref.call.mode";
    public static final String PREF_SQL_CROSSQUERY = "pref.sql.crossquery";
    public static final String PREF_NATIVE_CHATBOT = "pref.native.chatbot";
    public static final String PREF_FB_ACC = "pref.fb.acc";
    public static final String PREF_MESSENGER_COMMAND = "pref.messenger.command";
    public static final String PREF_ADMIN_ID = "pref.admin.id";
    public static final String PREF_GLOBAL_TIMEOUT = "pref_voice_timeout";
    public static String MLAB_KEY = "";
    public static String MLAB_DB = "";
    public static String REMOTE_PASS = "";

    public static int RDCPort = 2022;
    public static int RCPort = 2023;
    public static boolean AUTOTIME = false;
    public static boolean LOCK = false;

    public static String DEVICE_NAME = "";


    public static boolean FBINCALL_MODE = false;
    public static boolean SKINCALL_MODE = false;


    public static boolean MANUAL_CALL_MODE = false;
    public static int INCALL_SERVICES = 0;
    public static int CALL_DIRECTION = 0;

    /**
     * Holds the four-letter text null, not a null reference, so a plain null check will not detect
     * it and comparisons must use equals.
     */
    public static String FB_UNAME = "null";




    public static boolean OTP_PROCESSER = false;
    public static boolean LOCK_COMMAND = true;
    public static boolean TELEGRAM_CALL_AUTO = false;

    // Replaces spoken Vietnamese and English number words with digits.
    public static String vietnameseNumReplace(String rawVoice) {
        // Spoken forms to look for. Index i here pairs with index i in keyPressReal, so both
        // arrays must keep the same length and order. Matching is case-sensitive, so "One" stays
        // as typed.
        String[] keyPressCheck = new String[]{
                "không",
                "một",
                "hai",
                "ba",
                "bốn",
                "tư",
                "năm",
                "sáu",
                "bảy",
                "bẩy",
                "tám",
                "chín",
                "mười",

                "zero",
                "one",
                "two",
                "three",
                "four",
                "five",
                "six",
                "seven",
                "eight",
                "nine",
                "ten",
                "eleven",
                "twelve",
                "thirteen",
                "fourteen"
        };


        // bốn and tư both map to 4, and bảy and bẩy both map to 7. The Vietnamese forms stop at
        // mười, 10, while the English ones run to fourteen.
        String[] keyPressReal = new String[]{
                "0",
                "1",
                "2",
                "3",
                "4",
                "4",
                "5",
                "6",
                "7",
                "7",
                "8",
                "9",
                "10",


                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "10",
                "11",
                "12",
                "13",
                "14"
        };

        // Every word is replaced everywhere it occurs, even inside longer words, and later
        // entries are applied first, so "fourteen" goes before "four".
        for (int i = keyPressCheck.length - 1; i >= 0; i--) {
            // Example: "mười một" becomes "10 một" when mười at index 12 is replaced, then "10 1"
            // at index 1. The space is kept, so the words stay separate numbers.
            rawVoice = rawVoice.replace(keyPressCheck[i], keyPressReal[i]);
        }
        return rawVoice;
    }

    public static boolean LOADED = false;

    public static String DEVICE_DESC = "";

}
