/*
 * Appends timestamped lines, each tagged with a class name, to one log file through a single
 * shared instance. open creates the instance and must run before log can be called on it. Each
 * open also reopens the static writer and builds the date format that log uses. All state is
 * static, so every caller writes to the same writer.
 */
package com.tallanor.jklshopping.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
    
    private static FileLogger instance;
    private static String logPath;
    private static Writer writer;
    private static SimpleDateFormat dateFormat;
    
    private FileLogger(String logPath) {
    FileLogger.logPath = logPath;
        writer = null;
    }
    
    /**
     * Only the first call's path is kept. Each call reopens that file, truncating it, and replaces
     * the shared writer, closing the one before.
     */
    public static FileLogger open(String logPath) throws IOException {
        if (instance == null) {
            instance = new FileLogger(logPath);
        }
        if (writer != null) {
            writer.close();
        }
        writer = new BufferedWriter(new FileWriter(FileLogger.logPath), 2048);
        dateFormat = new SimpleDateFormat("[yy-MM-dd HH:mm:ss]: ");
        return instance;
    }
    
    public void log(Class clazz, String msg) throws IOException {
        // Each entry is the bracketed timestamp, the class's simple name and a space, the message,
        // then a newline.
        FileLogger.writer.write(dateFormat.format(new Date()));
        FileLogger.writer.write(clazz.getSimpleName() + " ");
        FileLogger.writer.write(msg);
        FileLogger.writer.write("\n");
        // Flushing after every entry puts each line in the file at once, so the 2048-char buffer
        // only batches the pieces of one entry.
        FileLogger.writer.flush();
    }
}
