// Stand-in for AndroidVideoCache 2.x (com.danikula.videocache.HttpProxyCacheServer), which no registry
// here serves. It runs no local proxy: getProxyUrl hands back the cached copy of a video (a file in
// the cache folder under the name the FileNameGenerator gives) when there is one, else the url itself.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator names;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        names = builder.names;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, names.generate(url));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public static final class Builder {
        private final File cacheRoot;
        private FileNameGenerator names = String::valueOf;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            names = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
