// Stand-in for ARouter's build-time route registration (the arouter-register plugin), which this build
// does not run and which ARouter 1.5.2's own dex scan cannot do off a device: lists the checked-in
// route tables (com.alibaba.android.arouter.routes.ARouter$$Root$$*, $$Providers$$*, $$Interceptors$$*)
// from the class path and writes them to ARouter's route cache for the app's current version, so that
// ARouter.init(application), called after register(context), loads them. Needs a versionName in the manifest.
package com.alibaba.android.arouter.register;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class RouteRegister {
    private RouteRegister() {
    }

    public static void register(Context context) throws IOException, PackageManager.NameNotFoundException {
        Set<String> routes = routeClasses(RouteRegister.class.getClassLoader());
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routes)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
    }

    static Set<String> routeClasses(ClassLoader loader) throws IOException {
        String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        Set<String> names = new HashSet<>();
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.getPath()).listFiles();
                if (files == null) continue;
                for (File f : files) add(names, f.getName());
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                        add(names, name.substring(dir.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String fileName) {
        if (!fileName.endsWith(".class")) return;
        String simple = fileName.substring(0, fileName.length() - ".class".length());
        String prefix = Consts.SDK_NAME + Consts.SEPARATOR;
        if (simple.startsWith(prefix + Consts.SUFFIX_ROOT) || simple.startsWith(prefix + Consts.SUFFIX_PROVIDERS)
                || simple.startsWith(prefix + Consts.SUFFIX_INTERCEPTORS)) {
            names.add(Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + simple);
        }
    }
}
