/*
 * Supplies the watch-page URL prefix and the script the WebView injects after each page load. The
 * script reads ytInitialPlayerResponse from the page, takes the last entry of the thumbnail list
 * and converts lengthSeconds to an integer. It then passes the result as a JSON string to
 * window.parser.onDataParsed. If any of these reads throws, the catch block sends { isok: false }
 * with no data instead.
 */
@file:JvmName("YoutubeParseWebViewKt")

package com.zj.rebuild.youtube.widget

/**
 * YoutubeParseWebView.parse appends the extracted video id directly after v= to build the page it
 * loads.
 */
const val baseUrl = "https://www.youtube.com/watch?v="

// Injected after page load: reads the video details from ytInitialPlayerResponse
// and reports them to the "parser" JavaScript interface.
val parseJs = StringBuilder("javascript:(function () {\n")
    .append("   \"use strict\";\n")
    .append("   function send(data) {\n")
    .append("     var params = { isok: false };\n")
    .append("     if (data) {\n")
    .append("        params.data = data;\n")
    .append("        params.isok = true;\n")
    .append("     }\n")
    .append("     window.parser.onDataParsed(JSON.stringify(params));\n")
    .append("   }\n")
    .append("   try {\n")
    .append("     var videoDetails = ytInitialPlayerResponse.videoDetails;\n")
    .append("     var mrenderer = ytInitialPlayerResponse.microformat.playerMicroformatRenderer;\n")
    .append("var thumbnails =  mrenderer.thumbnail.thumbnails;\n")
    .append("     var data = {\n")
    .append("       videoId: videoDetails.videoId,\n")
    .append("       title: videoDetails.title,\n")
    .append("       isPrivate: videoDetails.isPrivate,\n")
    .append("       description: videoDetails.shortDescription,\n")
    .append("       durationInt: Number.parseInt(videoDetails.lengthSeconds),\n")
    .append("       thumbnail:thumbnails[thumbnails.length-1].url,\n")
    .append("       width: mrenderer.embed.width,\n")
    .append("       height: mrenderer.embed.height,\n")
    .append("       youtubePath: mrenderer.embed.iframeUrl,\n")
    .append("       classification: mrenderer.category,\n")
    .append("       areaList: mrenderer.availableCountries,\n")
    .append("     };\n")
    .append("     send(data);\n")
    .append("   } catch (error) {\n")
    .append("     send();\n")
    .append("   }\n")
    .append(" })();")
