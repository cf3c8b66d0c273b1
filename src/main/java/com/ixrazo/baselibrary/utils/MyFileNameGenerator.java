/*
 * Names video-cache files by appending .mp4 to the cache name StringUtils derives from the URL, so
 * a derived name abc gives abc.mp4.
 */
package com.ixrazo.baselibrary.utils;

import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {
    public MyFileNameGenerator(){

    }

    @Override
    public String generate(String url){
        String newPath;
        newPath = StringUtils.INSTANCE.getInterceptingCacheNames(url) + ".mp4";
        return newPath;
    }

}
