/*
 * Subclasses the support library's FileProvider without adding or overriding any members.
 */
package com.jalvinix.shanxi.components_v2_3.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
