package hom;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Files on disk (relative to the working directory or absolute) and resources on the classpath.
 */
public class FileSystem {

    /**
     * Reads the disk file at path if there is one, otherwise the classpath resource of that name.
     * Lines come without terminators; a file found in neither place gives an empty list.
     */
    public static ArrayList<String> loadLinesFromTextFile(String path) {
        ArrayList<String> lines = new ArrayList<>();
        try {
            File file = new File(path);
            InputStream in = file.isFile() ? new FileInputStream(file) : getInputStreamFromResource(path);
            if (in == null) {
                System.err.println("File not found: " + path);
                return lines;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
        } catch (IOException ex) {
            System.err.println("File not read: " + path + " " + ex);
        }
        return lines;
    }

    /**
     * Writes the lines to the disk file, replacing it. A failure, e.g. an empty path from a
     * cancelled dialog, is only printed.
     */
    public static void saveStringsAsTextFile(String path, ArrayList<String> lines) {
        try (PrintWriter writer = new PrintWriter(new File(path), "UTF-8")) {
            for (String line : lines) {
                writer.println(line);
            }
        } catch (IOException ex) {
            System.err.println("File not saved: " + path + " " + ex);
        }
    }

    /**
     * Looks on disk only.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Also creates missing parents. An existing folder is left as it is.
     */
    public static boolean makeDirectory(String path) {
        return new File(path).mkdirs();
    }

    /**
     * Deletes the files inside the folder and keeps the folder.
     */
    public static void deleteFolderContent(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Copies a disk file, replacing the target. A failure is only printed.
     */
    public static void copyFileFromTo(String from, String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            System.err.println("File not copied: " + from + " -> " + to + " " + ex);
        }
    }

    /**
     * Names of the files in the folder, without the folder, sorted; empty if there is no folder.
     */
    public static ArrayList<String> getFileNamesFromDirectory(String dir) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    names.add(f.getName());
                }
            }
        }
        names.sort(null);
        return names;
    }

    /**
     * The classpath resource, e.g. "/data/sprites/x.gif", or null when there is none.
     */
    public static InputStream getInputStreamFromResource(String path) {
        return FileSystem.class.getResourceAsStream(path);
    }

    /**
     * The classpath image, or null when it is missing or unreadable. Nothing is printed.
     */
    public static BufferedImage tryToGetImage(String path) {
        try (InputStream in = getInputStreamFromResource(path)) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException ex) {
            return null;
        }
    }
}
