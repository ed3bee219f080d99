// Stand-in for PiracyChecker's PiracyCheckerError: the type only; no check runs here, so no error
// value is ever produced. Not the vendor's code.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
}
