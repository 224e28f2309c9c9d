/*
 * Robolectric shadow of DexFile whose entries method lists the class names under ARouter's routes
 * package on the test class path, so ARouter's start-up scan finds the route classes. The
 * constructor and close do nothing, so no file is opened.
 */
package com.evlaza.games;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * The host's part that Robolectric lacks: Android lists the installed APK's classes, where ARouter
 * finds its route classes. Here they are listed from the class path.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        // getResources returns every class-path root that holds the folder, so route classes from
        // all output folders are listed.
        Enumeration<URL> folders = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (folders.hasMoreElements()) {
            for (String file : new File(folders.nextElement().toURI()).list()) {
                // Turns a file name into a class name: "X.class" becomes
                // "com.alibaba.android.arouter.routes.X".
                names.add(ROUTES.replace('/', '.') + "." + file.replace(".class", ""));
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

}
