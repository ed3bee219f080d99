// Stand-in for PiracyChecker's PirateApp: a name, a package name and a type; no check runs here,
// so none is ever made. Not the vendor's code.
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {

    private final String name;
    private final String packageName;
    private final AppType type;

    public PirateApp(String name, String packageName, AppType type) {
        this.name = name;
        this.packageName = packageName;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppType getType() {
        return type;
    }
}
