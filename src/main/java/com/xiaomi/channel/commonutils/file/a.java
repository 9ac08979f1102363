/*
 * Static I/O helpers: overloads that close a descriptor, stream, reader or writer while ignoring
 * errors, recursive zipping of a file or folder, in-memory gzip of a byte array, and reading a
 * whole stream into bytes. The zip and read helpers call the close overloads in their finally
 * blocks, so the streams they open or are given are released even on failure. Errors are swallowed
 * or passed to b.d and b.a, and are never rethrown.
 */
package com.xiaomi.channel.commonutils.file;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class a {
  /**
   * Lower-case image extensions without dots.
   */
  public static final String[] a = { "jpg", "png", "bmp", "gif", "webp" };

  public static void a(ParcelFileDescriptor fd) {
    if (fd != null) {
      try {
        fd.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Recursive: a directory writes its own entry with a trailing separator and then recurses into
   * its children; a plain file is copied into a new entry.
   */
  public static void a(ZipOutputStream zos, File file, String entryName, FileFilter filter) {
    if (entryName == null) {
      entryName = "";
    }

    FileInputStream fis = null;
    try {
      if (file.isDirectory()) {
        File[] files = null;
        if (filter != null)
          files = file.listFiles(filter);
        else {
          files = file.listFiles();
        }
        zos.putNextEntry(new ZipEntry(entryName + File.separator));

        // At the top level with no name, children get bare names such as "log.txt"; deeper down
        // they get "dir/log.txt".
        String prefix = TextUtils.isEmpty(entryName) ? "" : entryName + File.separator;
        // files is null if listing fails, in which case no children are added.
        for (int i = 0; files != null && i < files.length; i++) {
          // Children from the first listing recurse with no filter, so the filter applies only at
          // this level.
          a(zos, files[i], prefix + files[i].getName(), null);
        }

        // Files accepted by b are added in a second pass, and this time the caller's filter is
        // passed on.
        files = file.listFiles(new b());
        if (files != null) {
          for (File f : files) {
            a(zos, f, prefix + File.separator + f.getName(), filter);
          }
        }
      } else {
        if (!TextUtils.isEmpty(entryName)) {
          zos.putNextEntry(new ZipEntry(entryName));
        } else {
          Date date = new Date();
          // A file reached without a name gets an entry named by the current epoch millis, e.g.
          // "<millis>.txt".
          zos.putNextEntry(new ZipEntry(String.valueOf(date.getTime()) + ".txt"));
        }

        fis = new FileInputStream(file);
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1 KB chunks; entries are not closed here, since putNextEntry closes the
        // previous one.
        while ((len = fis.read(buf)) != -1)
          zos.write(buf, 0, len);
      }
    }
    catch (IOException e) {
      com.xiaomi.channel.commonutils.logger.b.d("zipFiction failed with exception:" + e.toString());
    }
    finally {
      a(fis);
    }
  }

  // Writes the zipped contents of srcFile into destFile.
  public static void a(File destFile, File srcFile) {
    ZipOutputStream zos = null;
    try {
      // Overwrites destFile rather than appending; if it cannot be opened, the exception is
      // ignored and zos stays null, which the close overload skips.
      FileOutputStream fos = new FileOutputStream(destFile, false);
      zos = new ZipOutputStream(fos);
      a(zos, srcFile, null, null);
    } catch (FileNotFoundException ignored) {
    }
    catch (IOException e) {
      com.xiaomi.channel.commonutils.logger.b.a("zip file failure + " + e.getMessage());
    } finally {
      // Closing the ZipOutputStream writes the archive's central directory and also closes fos.
      a(zos);
    }
  }

  public static void a(InputStream is) {
    if (is != null)
      try {
        is.close();
      }
      catch (IOException ignored) {
      }
  }

  public static byte[] a(byte[] input)
  {
    try
    {
      ByteArrayOutputStream byteout = new ByteArrayOutputStream();
      GZIPOutputStream zipout = new GZIPOutputStream(byteout);

      zipout.write(input);
      // finish writes the gzip trailer; without it the bytes would not form a complete gzip
      // stream.
      zipout.finish();
      zipout.close();

      byte[] bs = byteout.toByteArray();

      byteout.close();

      return bs;
    } catch (Exception ignored) {
    }
    // Reached only after an exception, so the input comes back uncompressed and callers cannot
    // tell the two outcomes apart.
    return input;
  }

  public static void a(OutputStream os) {
    if (os != null) {
      try {
        os.flush();
      }
      catch (IOException ignored) {
      }
      // Close runs in its own try, so a failed flush does not skip it.
      try {
        os.close();
      }
      catch (IOException ignored)
      {
      }
    }
  }

  public static void a(Reader reader)
  {
    if (reader != null)
      try {
        reader.close();
      }
      catch (IOException ignored) {
      }
  }

  public static void a(Writer writer)
  {
    if (writer != null)
      try {
        writer.close();
      }
      catch (IOException ignored) {
      }
  }

  public static byte[] b(InputStream is)
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try
    {
      byte[] buff = new byte[8192];
      // Reads 8 KB at a time and stops when read returns zero or -1.
      for (int rc = 0; (rc = is.read(buff, 0, 8192)) > 0; ) {
        baos.write(buff, 0, rc);
      }
      return baos.toByteArray();
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
    finally {
      // The input stream is closed even on success, so callers must not reuse it; on any exception
      // the method returns null.
      a(is);
      a(baos);
    }
    return null;
  }
}
