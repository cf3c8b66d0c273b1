package com.zj.rebuild.youtube.event

/**
 * Which search a SearchStringEvent is for: a submitted YouTube or creator ("clap house") search, a
 * change of the typed text for either, or a search started from the home page.
 */
enum class SearchStringType {
    YOUTUBE, CLAP_HOUSE, INPUT_YOUTUBE_CHANGED, INPUT_CLAP_HOUSE_CHANGED, HOME_SEARCH
}
