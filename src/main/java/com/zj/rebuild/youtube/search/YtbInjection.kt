/*
 * Defines a script that hides the results page's top bar and bottom navigation bar.
 */
package com.zj.rebuild.youtube.search

/**
 * Each element is checked and its change wrapped in try, so a missing element is skipped.
 */
const val YTB_INJECTION = "javascript:" +
        "function hideYtmMenu() {" +
        "var topBar = document.getElementsByTagName('ytm-mobile-topbar-renderer')[0];" +
        "if(topBar){try{topBar.setAttribute('style','display:none;');}catch(err){};};" +
        "var navBar = document.getElementsByTagName('ytm-pivot-bar-renderer')[0];" +
        "if(navBar){try{navBar.setAttribute('style','display:none;');}catch(err){};};" +
        "};" +
        "javascript:hideYtmMenu();"
