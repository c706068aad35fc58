/*
 * Holds the SharedPreferences file name and the key strings that PreferenceController reads and
 * writes. Callers use these constants so that a value written under a key is read back under the
 * same key.
 */
package com.valrara.dermrelief.utiles;

public class Constants {

    /**
     * Name of the single private preferences file opened by PreferenceController.get.
     */
    public static final String SHARED_PREF = "DERM_RELIEF_PREF";
    /**
     * Each key below names one stored value. Changing a key string makes values saved under the
     * old string unreadable.
     */
    public static final String TOKEN = "token";
    public static final String USER_TYPE = "userType";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String STATE_LICENCE_NUMBER = "state_licence_number";
    public static final String NPI = "npi";
    public static final String LOCATION = "location";
    public static final String ORGANIZATION_ID = "organization_id";
    public static final String CREDENTIAL ="credential";
    public static final String CARE_SITE_IDS="care_site_ids";
    /**
     * Read by the register view model to fill the UID of an update request.
     */
    public static final String UID="uid";
    public static final String IS_LOGGED_IN="isLoggedIn";
    public static final String NOTIFICATION_STATUS="notification_status";
    /**
     * These keys hold the saved login fields that go with the remember status flag.
     */
    public static final String REMEMBER_USERNAME="rememberUsername";
    public static final String REMEMBER_PASSWORD="rememberPassword";
    public static final String REMEMBER_STATUS="remember_status";


}
