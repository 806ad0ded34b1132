/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.quanotra.uniplugin.dyusersdk;

import androidx.core.content.FileProvider;

public class DyFileProvider extends FileProvider {}
