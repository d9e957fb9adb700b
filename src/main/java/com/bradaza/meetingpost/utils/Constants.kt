/*
 * Gathers the fixed values the app shares: enums for screens, request states and actions; integer
 * codes and strings for login, rooms, repetition and logout choices; and URLs and error text. The
 * nested objects hold constants only, except CMS.AES_SECRET_KEY. That key is computed once, when
 * CMS is first used, from a system property, then an environment variable, then a fixed fallback
 * string. ErrorHandling matches the ErrorMsg and ErrorType strings against message text, so
 * editing them changes which errors it recognizes.
 */
package com.bradaza.meetingpost.utils

object Constants {

    /**
     * GlobalVariables.nowDestination holds one of these values and starts at MEETING.
     */
    enum class FragmentType {
        MINE, MEETING, SEARCH, USER
    }

    object CMS {
        const val HTTP = "http"
        const val HTTPS = "https"
        // A setting shared with the CMS server (system property or environment), 32 bytes for Aes.
        val AES_SECRET_KEY: String = System.getProperty("meetingpost.aesKey")
            ?: System.getenv("MEETINGPOST_AES_KEY") ?: "YOUR_AES_SECRET_KEY"
    }

    object Login {
        /**
         * These are login type codes: 0 selects the CMS login and 1 the cloud login.
         */
        const val TYPE_CMS = 0
        const val TYPE_GO_CAYIN = 1
        const val GOCAYIN_BASE_URL = "https://vendor-portal.example/"
        const val GOCAYIN_MP_BASE_URL = "https://booking.vendor-portal.example/"
        /**
         * These are the standard OAuth 2.0 values: the authorization request asks for a "code",
         * which is then traded with the authorization_code grant and renewed with the
         * refresh_token grant.
         */
        const val RESPONSE_TYPE = "code" // type of response
        const val GRANT_TYPE_AUTH = "authorization_code"
        const val GRANT_TYPE_REFRESH = "refresh_token"
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val REDIRECT_URI = "oauth://com.bradaza.meetingpost"
    }

    object Account {
        /**
         * These are key names for account fields. ACCESS_TOKEN and REFRESH_TOKEN use the standard
         * OAuth response field names, so REFRESH_TOKEN has the same text as
         * Login.GRANT_TYPE_REFRESH.
         */
        const val TEAM_ID = "team_id"
        const val LOGIN_ACCOUNT = "login_account"
        const val ACCOUNT_ROLE = "account_role"
        const val ACCOUNT_NAME = "account_name"
        const val ACCOUNT_TYPE = "account_type"
        const val LOGIN_TOKEN = "login_token"
        const val CMS_IP = "cms_ip"
        const val TOKEN_EXP = "token_exp"
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
    }

    object Data {
        const val SUCCESS_CODE = 0
        const val SUCCESS_STRING = "success"
    }

    object Version {
        const val PRO = "professional"
        const val PRO_TEAM = "professional team"
        const val TRIAL_PRO = "trial professional"
        const val TRIAL_PRO_TEAM = "trial professional team"
    }

    object Room {
        /**
         * Room holds string values, while RoomType holds integer codes in a different order:
         * GOOGLE_WORKSPACE is 0 and LOCAL is 1. Don't assume the two line up by position.
         */
        const val TYPE_ALL = "all"
        const val TYPE_LOCAL = "local"
        const val TYPE_MICROSOFT = "microsoft"
        const val TYPE_GOOGLE = "google"
        const val TYPE_GOOGLE_PERSONAL = "goole-personal"
    }

    object RoomType {
        const val GOOGLE_WORKSPACE = 0
        const val LOCAL = 1
        const val MICROSOFT = 2
        const val GOOGLE_PERSONAL = 3
    }

    object Logout {
        const val OPTION_YES = 0
        const val OPTION_NO = 1
    }

    enum class ApiStatus {
        PREPARE, LOADING, DONE, ERROR
    }

    object ErrorMsg {
        /**
         * checkReLoginError compares NO_PERMISSION and ERROR_FIRST_FETCH_DATA against the whole
         * message, so their exact text matters.
         */
        const val NO_PERMISSION = "No permission"
        const val NO_ROOM = "No room"
        const val NO_EVENT = "No event"
        const val NO_DATA = "No data"
        const val ERROR_FIRST_FETCH_DATA = "First fetch data error"
    }

    object MineView {
        const val VIEW_TIME = 0
        const val VIEW_ROOM = 1
    }

    enum class ActionType {
        NONE, ADD, EDIT, DELETE
    }

    enum class RequestResult {
        PREPARE, SUCCESS, FAIL
    }

    object Repeat {
        /**
         * Repeat codes run from 0 for no repeat to 4 for annually.
         */
        const val NO_REPEAT = 0
        const val DAILY = 1
        const val WEEKLY = 2
        const val MONTHLY = 3
        const val ANNUALLY = 4
    }

    object Operate {
        const val CURRENT = 0
        const val AFTER = 1
        const val ALL = 2
    }

    enum class DateTimeType {
        START, END
    }

    object TimeZone {
        const val TAIPEI_INDEX = 100
    }

    object Purchase {
        const val PURCHASE_URL = "https://vendor-portal.example/product"
    }

    object User {
        const val SECURITY_SETTING = "https://vendor-portal.example/account/security-setting"
        const val TYPE_TERMS_OF_SERVICE = 0
        const val TYPE_PRIVACY_POLICY = 1
        const val TERMS_OF_SERVICE_URL = "https://vendor-portal.example/terms-of-service"
        const val PRIVACY_POLICY_URL = "https://vendor-portal.example/privacy-policy"
    }

    object ErrorType {
        /**
         * These are exception class names. checkErrorReason looks for them anywhere in a message,
         * so any message that names one is shown as the generic server error.
         */
        const val IO_EXCEPTION = "IOException"
        const val HTTP_EXCEPTION = "HttpException"
        const val JSON_SYNTAX_EXCEPTION = "JsonSyntaxException"
    }
}
