package com.dorronor.waimaibiz.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers: write a text file, empty a directory. */
public class FileUtils {

    /** Writes content to dir/name (creating dir) and returns the file. */
    public static File writeFile(String dir, String name, String content) throws IOException {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Deletes everything inside the directory at path, keeping the directory. */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) clearDir(f.getAbsolutePath());
            f.delete();
        }
    }
}
