/*
 * Splits a rich-text HTML string into an ordered list of ArticleAwardBean items, one per text or
 * image segment. analysisH5 strips a fixed set of tags and line breaks, turns each image tag into
 * a paragraph break, then splits on "<p>". Text segments have entities replaced using the map that
 * filterSymbolMap parses from filterSymbolJson, while image segments keep only their src URL.
 */
package com.ixrazo.browsecenter.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.browsecenter.data.protocol.ArticleAwardBean

object ArticleAwardAnalysisUtils {
    /**
     * JSON object whose keys are entity strings and whose values are their replacement text; it is
     * read only through filterSymbolMap, and its private setter lets only this object reassign it.
     */
    var filterSymbolJson = "{\"&Ucirc;\":\"\u00db\",\"&Egrave;\":\"\u00c8\",\"&ETH;\":\"\u00d0\",\"&amp;\":\"&\",\"&sect;\":\"\u00a7\",\"&uuml;\":\"\u00fc\",\"&AElig;\":\"\u00c6\",\"&yacute;\":\"\u00fd\",\"&Ecirc;\":\"\u00ca\",\"&OElig;\":\"\u0152\",\"&nbsp;\":\" \",\"&sup1;\":\"1\",\"&iexcl;\":\"?\",\"&rdquo;\":\"\u201d\",\"&aelig;\":\"\u00e6\",\"&acirc;\":\"\u00e2\",\"&iacute;\":\"\u00ed\",\"&agrave;\":\"\u00e0\",\"&lt;\":\"<\",\"&oelig;\":\"\u0153\",\"&ocirc;\":\"\u00f4\",\"&yen;\":\"\uffe5\",\"&euml;\":\"\u00eb\",\"&Yacute;\":\"\u00dd\",\"&frac14;\":\"?\",\"&ordm;\":\"o\",\"&mdash;\":\"\u2014\",\"&atilde;\":\"\u00e3\",\"&rsquo;\":\"\u2019\",\"&sup3;\":\"3\",\"&ograve;\":\"\u00f2\",\"&Auml\":\"\u00c4\",\"&zwnj;\":\"\u200c\",\"&Iacute;\":\"\u00cd\",\"&bdquo;\":\"\u201e\",\"&Agrave;\":\"\u00c0\",\"&deg;\":\"\u00b0\",\"&otilde;\":\"\u00f5\",\"&Uuml;\":\"\u00dc\",\"&lsaquo;\":\"\u2039\",\"&Atilde;\":\"\u00c3\",\"&ordf;\":\"a\",\"&cedil;\":\"?\",\"&brvbar;\":\"|\",\"&Ograve;\":\"\u00d2\",\"&circ;\":\"\u02c6\",\"&laquo;\":\"?\",\"&ouml;\":\"\u00f6\",\"&uacute;\":\"\u00fa\",\"&iquest;\":\"?\",\"&scaron;\":\"\u0161\",\"&Otilde;\":\"\u00d5\",\"&szlig;\":\"\u00df\",\"&Ocirc;\":\"\u00d4\",\"&eacute;\":\"\u00e9\",\"&thinsp;\":\" \",\"&Euml;\":\"\u00cb\",\"&sbquo;\":\"\u201a\",\"&trade;\":\"\u2122\",\"&euro;\":\"\u20ac\",\"&Uacute;\":\"\u00da\",\"&acute;\":\"\u2032\",\"&plusmn;\":\"\u00b1\",\"&Scaron;\":\"\u0160\",\"&THORN;\":\"\u00de\",\"&copy;\":\"\u00a9\",\"&macr;\":\"\u02c9\",\"&Eacute;\":\"\u00c9\",\"&ring;\":\"\u00c5\",\"&yuml;\":\"\u00ff\",\"&aring;\":\"\u00e5\",\"&ldquo;\":\"\u201c\",\"&icirc;\":\"\u00ee\",\"&Ouml;\":\"\u00d6\",\"&zwj;\":\"\",\"&times;\":\"\u00d7\",\"&igrave;\":\"\u00ec\",\"&lsquo;\":\"\u2018\",\"&ndash;\":\"\u2013\",\"&iuml;\":\"\u00ef\",\"&shy;\":\"\",\"&hellip;\":\"\u2026\",\"&aacute;\":\"\u00e1\",\"&micro;\":\"\u03bc\",\"&quot;\":\"\\\"\",\"&pound;\":\"\u00a3\",\"&sup2;\":\"2\",\"&thorn;\":\"\u00fe\",\"&auml;\":\"\u00e4\",\"&ieth;\":\"\u00f0\",\"&cent;\":\"\u00a2\",\"&oslash;\":\"\u00f8\",\"&rlm;\":\"\",\"&lrm;\":\"\",\"&Igrave;\":\"\u00cc\",\"&oacute;\":\"\u00f3\",\"&ucirc;\":\"\u00fb\",\"&Yuml;\":\"\u0178\",\"&Aacute;\":\"\u00c1\",\"&ensp;\":\" \",\"&para;\":\"?\",\"&dagger;\":\"\u2020\",\"&curren;\":\"\u00a4\",\"&Oslash;\":\"\u00d8\",\"&Icirc;\":\"\u00ce\",\"&emsp;\":\" \",\"&ugrave;\":\"\u00f9\",\"&not;\":\"?\",\"&Oacute;\":\"\u00d3\",\"&ccedil;\":\"\u00e7\",\"&ntilde;\":\"\u00f1\",\"&reg;\":\"\u00ae\",\"&ecirc;\":\"\u00ea\",\"&uml;\":\"\u00a8\",\"&Iuml;\":\"\u00cf\",\"&egrave;\":\"\u00e8\",\"&Dagger;\":\"\u2021\",\"&middot;\":\"\u00b7\",\"&divide;\":\"\u00f7\",\"&frac12;\":\"?\",\"&frac34;\":\"?\",\"&raquo;\":\"?\",\"&rsaquo;\":\"\u203a\",\"&tilde;\":\"\u02dc\",\"&Ugrave;\":\"\u00d9\",\"&Ccedil;\":\"\u00c7\",\"&Ntilde;\":\"\u00d1\",\"&gt;\":\">\",\"&permil;\":\"\u2030\"}"
        private set

    /**
     * 把富文本解析为文字和图片列表
     */
    fun analysisH5(str: String): MutableList<ArticleAwardBean> {
        // Items are appended in segment order, so `<div><p>Hi &amp; bye</p><img
        // src="a.jpg"/></div>` yields a text item "Hi & bye" followed by an image item "a.jpg".
        val returnList = mutableListOf<ArticleAwardBean>()
        //去掉div标签
        var newHml = if (str.contains("<div>")) {
            str.replace("<div>", "")
        } else {
            str
        }
        newHml = if (newHml.contains("</div>")) {
            newHml.replace("</div>", "")
        } else {
            newHml
        }

        // This runs before the image replacement, so a self-closing image tag loses its ending and
        // the URL's closing quote becomes the segment's last character.
        newHml = if (newHml.contains("/>")) {
            newHml.replace("/>", "")
        } else {
            newHml
        }

        //把"img"标签当作"p"标签处理
        newHml = if (newHml.contains("<img")) {
            // Each image tag now starts its own segment in the split below, keeping it apart from
            // surrounding text.
            newHml.replace("<img", "<p>")
        } else {
            newHml
        }

        //去掉</p>标签
        newHml = if (newHml.contains("</p>")) {
            newHml.replace("</p>", "")
        } else {
            newHml
        }

        //去掉换行符
        newHml = if (newHml.contains("\n")) {
            newHml.replace("\n", "")
        } else {
            newHml
        }

        //去掉回车符
        newHml = if (newHml.contains("\r")) {
            newHml.replace("\r", "")
        } else {
            newHml
        }
        // A string starting with "<p>" gives an empty first piece, which the length check drops
        // along with any other empty piece.
        val split = newHml.split("<p>")
        split.forEach { contentStr ->
            var p = contentStr
            if (0 != p.length) {
                // Any segment containing `src="` is treated as an image, even if it is text.
                if (!p.contains("src=\"")) {
                    // "&amp;" is replaced last so that its result is not decoded again.
                    filterSymbolMap().entries.sortedBy { it.key == "&amp;" }.forEach {
                        if (p.contains(it.key)) {
                            p = p.replace(it.key, it.value)
                            return@forEach
                        }
                    }
                    // First argument 1 marks a text item; tags not stripped above stay in its
                    // text.
                    val articleAwardBean = ArticleAwardBean(1, p)
                    returnList.add(articleAwardBean)
                } else {
                    // Takes what lies between `src="` and the next double quote, e.g. `<img
                    // src="a.jpg"/>` becomes ` src="a.jpg"` and yields a.jpg.
                    val imageUrl: String = p.substringAfter("src=\"").substringBefore("\"")
                    // First argument 0 marks an image item; with no closing quote, substringBefore
                    // returns the rest of the segment.
                    val articleAwardBean = ArticleAwardBean(0, imageUrl)
                    returnList.add(articleAwardBean)
                }
            }
        }

        return returnList
    }


    //获取过滤数据
    fun filterSymbolMap(): HashMap<String, String> {
        // The anonymous TypeToken subclass keeps the generic type so Gson builds a map of string
        // keys to string values.
        val type = object : TypeToken<HashMap<String, String>>() {}.type
        return Gson().fromJson<HashMap<String, String>>(filterSymbolJson, type)
    }
}
