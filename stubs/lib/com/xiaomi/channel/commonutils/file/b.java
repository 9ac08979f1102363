// Stand-in for the Xiaomi push SDK's file filter com.xiaomi.channel.commonutils.file.b (its
// zip helper a, present in src/main, uses it): accepts the sub-directories of a folder.
package com.xiaomi.channel.commonutils.file;

import java.io.File;
import java.io.FileFilter;

class b implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
