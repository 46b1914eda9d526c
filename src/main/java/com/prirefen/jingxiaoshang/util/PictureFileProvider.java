/*
 * Inherits all file-sharing content-provider behaviour from androidx FileProvider without changing
 * it.
 */
package com.prirefen.jingxiaoshang.util;

import androidx.core.content.FileProvider;

public class PictureFileProvider extends FileProvider {
}
