package com.calnovex.cms.common;

import android.graphics.Bitmap;

import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;

/**
 * The app's EventBus events. A MessageEvent carries a code that its subscribers read from the
 * static type; the nested events are separate classes, each with its own subscribers.
 */
public class MessageEvent {
    public static int type;
    public String msg;

    public MessageEvent(int type, String msg) {
        MessageEvent.type = type;
        this.msg = msg;
    }

    public static class RegistMessageEvent2 {
        public int event;
        public int result;
        public Object data;
    }

    public static class LoginMessageEvent {
        public boolean isLogin;

        public LoginMessageEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    public static class LoginInfoMessageEvent {
        public Account account;

        public LoginInfoMessageEvent(Account account) {
            this.account = account;
        }
    }

    public static class LoginOutInfoMessageEvent {
        public String msg;

        public LoginOutInfoMessageEvent(String msg) {
            this.msg = msg;
        }
    }

    /**
     * The member's score changed: by addScore (when above 0), or to sumScore (when 0 or more: the
     * base info's, with the counts of the member's interactions).
     */
    public static class JiFenMessageEvent {
        public int addScore;
        public int sumScore = -1;
        public AccountBaseInfo.InteractionEntity interaction;
    }

    public static class JiFenMallLoginMessageEvent {
        public boolean isLogin;

        public JiFenMallLoginMessageEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    public static class CountryCodeMessageEvent {
        public String countryName;
        public String countryCode;

        public CountryCodeMessageEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    public static class RefreshUserInfoMessageEvent {
        public String phone;

        public RefreshUserInfoMessageEvent(String phone) {
            this.phone = phone;
        }
    }

    /**
     * A downloaded image (with its URL, when known) to show and, if isBlur, to blur.
     */
    public static class FastBlurMessageEvent {
        public String imageUrl;
        public boolean isBlur;
        public Bitmap blurBitmap;

        public FastBlurMessageEvent(String imageUrl, boolean isBlur, Bitmap blurBitmap) {
            this.imageUrl = imageUrl;
            this.isBlur = isBlur;
            this.blurBitmap = blurBitmap;
        }
    }

    /**
     * Asks the ask-bar lists to load again (a question screen posts it as it closes): from the top
     * (isRefresh) or the next page (isGetBottom); position is the row it concerns.
     */
    public static class AskBarDataMessageEvent {
        public boolean isRefresh;
        public boolean isGetBottom;
        public int position;

        public AskBarDataMessageEvent(boolean isRefresh, boolean isGetBottom, int position) {
            this.isRefresh = isRefresh;
            this.isGetBottom = isGetBottom;
            this.position = position;
        }
    }

    /** A discussion was published: a topic list with isUpdate reloads its first page. */
    public static class TopicPublishMessEvent {
        public boolean isUpdate;

        public TopicPublishMessEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    /** The current praise and comment counts of the discussion id. */
    public static class TopicDataMessageEvent {
        public int id;
        public int praiseCount;
        public int commentCount;
    }

    /** The topics the member follows have changed. */
    public static class MyTopicFollowsDataMessageEvent {
    }

    /** Scroll the list of the column columnID back to its top. */
    public static class ListViewToTopMessageEvent {
        public String columnID;
        public boolean toTop;
    }

    /** A login asked for by a screen (isRedirectLogin) went through. */
    public static class RedirectLoginMessageEvent {
    }

    /** A picture picked to be scanned for a QR code (imagePath), ready when isDone. */
    public static class QRCodeScanMessageEvent {
        public boolean isDone;
        public String imagePath;

        public QRCodeScanMessageEvent(boolean isDone, String imagePath) {
            this.isDone = isDone;
            this.imagePath = imagePath;
        }
    }

    /** The member paper (type 0) was left, for the score mall to bring its scores up to date. */
    public static class JiFenMallMessageEvent {
        public int type;

        public JiFenMallMessageEvent(int type) {
            this.type = type;
        }
    }

    /** A login done: the lists of the member's subscribed columns load again. */
    public static class RedLoginMessageEvent {
    }

    /**
     * A login done: the account, and (when the login was asked for by subscribing to a column) the
     * column's name, which then shows as subscribed.
     */
    public static class RefereshColumns {
        public boolean isRedirect;
        public Account account;
        public String ColumnsName;

        public RefereshColumns(boolean isRedirect, Account account, String ColumnsName) {
            this.isRedirect = isRedirect;
            this.account = account;
            this.ColumnsName = ColumnsName;
        }
    }

    /** A column's subscription may have changed ("UpdateColumnsRefresh"). */
    public static class refreshColumnsMessageEvent {
        public String msg;

        public refreshColumnsMessageEvent(String msg) {
            this.msg = msg;
        }
    }
}
