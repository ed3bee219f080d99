/*
 * Subclass of the AndroidX FileProvider that adds no behavior of its own.
 */
package com.valvino.bodydiary.controller;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
