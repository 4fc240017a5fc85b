package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;

/**
 * The answer to an SMS code request: the code comes AES-encrypted.
 */
public class ValidateCodeResponse {
    public boolean success;
    public String code;
    public String msg;

    public static ValidateCodeResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
