// Stand-in for AndroidVideoCache 2.x (com.danikula.videocache.file.FileNameGenerator), which no
// registry here serves: names the cache file of a video URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
