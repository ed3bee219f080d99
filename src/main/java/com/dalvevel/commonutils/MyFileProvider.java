package com.dalvevel.commonutils;

import androidx.core.content.FileProvider;

/**
 * Empty subclass; all provider behaviour is inherited from FileProvider under this package's name.
 */
public class MyFileProvider extends FileProvider {
}
