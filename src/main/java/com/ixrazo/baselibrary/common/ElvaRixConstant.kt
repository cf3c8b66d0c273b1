package com.ixrazo.baselibrary.common

/**
 * The app's constants: intent keys and values, request codes, shared flags, and the addresses of
 * the back-end hosts.
 *
 * Every host address (API, feed, UGC, CDN, game, H5, IM, live) is the one base URL that the
 * system property "elvarix.server" names (such as http://localhost:8080), else [DEFAULT_SERVER];
 * the game host, whose answers have their own envelope, may have its own ("elvarix.server.game").
 */
class ElvaRixConstant {

    /** The kinds of response envelopes that CustomGsonConverterFactory rewraps. */
    class CustomConstant {
        companion object {
            const val isDebugLoacl = 0
            const val isDebugFeed = 1
            const val isGetCdn = 2
            const val isGetGame = 3
            const val isUgcDownApi = 4
        }
    }

    class UserFansType {
        companion object {
            const val ACTION_TYPE = "user_fans_action_type"
            const val followers = 0
            const val following = 1
        }
    }

    companion object {
        const val SERVER_PROPERTY = "elvarix.server"
        const val DEFAULT_SERVER = "http://localhost:8080"

        private val server: String get() = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)!!.trimEnd('/')

        val getServerAddress: String get() = server
        val getFeedServerAddress: String get() = server
        val getNewFeedAddress: String get() = server
        val getUgcDownUrlAddress: String get() = server
        val getCpvDownUrlAddress: String get() = server
        val getCoreUrlAddress: String get() = server
        val getGameAddress: String get() = System.getProperty("$SERVER_PROPERTY.game")?.trimEnd('/') ?: server
        val getResourcesAddress: String get() = server
        val getFileLoadAddress: String get() = server
        val getH5UrlAddress: String get() = server
        val getIMAddress: String get() = server
        val getLiveAddress: String get() = server
        val getGRPCAddress: String get() = java.net.URI(server).host ?: "localhost"
        val getLuckMan: String get() = "$server/luckyman/"
        val joinTheOrganization: String get() = "$server/clapteam/"
        val JOIN_CLAPTEAM: String get() = joinTheOrganization

        /** 1 marks a test back end in the links that the app shares. */
        const val isEnvironmentalType = 0
        const val CC_API_VERSION_CODE = 2
        /** The device type that the back end gets: 2 is Android. */
        const val DEVTYPE = 2

        const val PLACEMENT_NAME = "Offerwall"

        // intent keys and values
        const val WALLET_PAGE_INDEX = "wallet_page_index"
        const val WALLET_PAGE_INDEX_CASH_OUT = 1
        const val WALLET_PAGE_INDEX_CLAPCOINS = 0
        const val WALLET_PAGE_INDEX_DIAMOND = 2
        const val DETAILS_BEAN = "details_bean"
        const val DETAILS_POSITION = "details_position"
        const val DETAILS_TYPE = "details_type"
        const val DETAILS_CONTENT_TYPE = "details_content_type"
        const val DETAILS_CONTENT_VIDEO = "video"
        const val DETAILS_CONTENT_IMAGE = "image"
        const val NEW_VIDEO_PID = "new_video_pid"
        const val OLD_VIDEO_SID = "old_video_sid"
        const val SELECT_AREA_CODE_FORM = "select_area_code_form"
        const val SELECT_AREA_CODE_FORM_LOGIN = "login"
        const val SELECT_AREA_CODE_FORM_PREPAID_REFILL = "prepaid_refill"
        const val SELECT_AREA_CHOOSE_LANGUAGE_FORM_PER = "choose_language_form_perfect_info"
        const val JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN = 1

        // request and result codes
        const val BIND_LOGIN_REQUEST_CODE = 1001
        const val BIND_LOGIN_CHOOSE_LANGUAGE = 1002

        // state shared across screens
        var AREA_CODE: String = ""
        var IS_FORM_SHARE = false
        var VOTE_LOCKING_COUNT_DOWN = 0L
        var mDMoneyLeft = 0

        var isChoiceLanguageOrExitLogin = false
            @JvmName("updateChoiceLanguageOrExitLogin") set
        var choiceLanguageOrExitLogin: Boolean
            get() = isChoiceLanguageOrExitLogin
            @JvmName("updateChoiceLanguage") set(value) {
                isChoiceLanguageOrExitLogin = value
            }

        fun setChoiceLanguageOrExitLogin(value: Boolean) {
            isChoiceLanguageOrExitLogin = value
        }

        var haveVideoLoad = false
            @JvmName("updateHaveVideoLoad") set

        fun isHaveVideoLoad() = haveVideoLoad
        fun setHaveVideoLoad(value: Boolean) {
            haveVideoLoad = value
        }

        var showMeRedDot = false
            @JvmName("updateShowMeRedDot") set

        fun setShowMeRedDot(value: Boolean) {
            showMeRedDot = value
        }
    }
}
