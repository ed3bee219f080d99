// Stand-in for PiracyChecker's AppType: the type only; no check runs here, so no app type is ever
// reported. Not the vendor's code.
package com.github.javiersantos.piracychecker.enums;

public enum AppType {
}
