package com.calnovex.cms.common;

import com.calnovex.cms.memberCenter.beans.Account;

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

    /** A login done: the lists of the member's subscribed columns load again. */
    public static class RedLoginMessageEvent {
    }

    /**
     * A login done: the account, and (when the login was asked for by subscribing to a column) the
     * column's name, which then shows as subscribed.
     */
    public static class RefereshColumns {
        public boolean isRedirect;
        public Account isSuccess;
        public String ColumnsName;

        public RefereshColumns(boolean isRedirect, Account isSuccess, String ColumnsName) {
            this.isRedirect = isRedirect;
            this.isSuccess = isSuccess;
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
