/*
 * Shared keys for passing profile data and a list, plus one request code.
 */
package com.elbenix.gfxnolag.utils;

public class Constants {

    public final static String PROFILE_DATA = "profile";
    public final static String PACKAGE_LIST = "list";

    public final static int SETTINGS_REQUEST_CODE = 1145;
}
