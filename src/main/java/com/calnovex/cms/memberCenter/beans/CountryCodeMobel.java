package com.calnovex.cms.memberCenter.beans;

/**
 * A country and its dialling code, as the country list file gives them; sortLetters starts with the
 * letter of its section in the list.
 */
public class CountryCodeMobel {
    private String country;
    private String code;
    private String sortLetters;

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
