// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZDataSource), part of the player library that this
// app's fork in src/main/java/cn/jzvd builds on and that no usable registry build provides: the URL
// (and title) a player plays.
package cn.jzvd;

import java.util.LinkedHashMap;

public class JZDataSource {
    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public boolean looping = false;

    public JZDataSource(String url) {
        urlsMap.put("URL_KEY_DEFAULT", url);
    }

    public JZDataSource(Object url, String title) {
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
    }

    public Object getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) return url;
        }
        return null;
    }

    public boolean containsTheUrl(Object object) {
        return object != null && urlsMap.containsValue(object);
    }
}
