/*
 * Wraps Swing's JFileChooser and JOptionPane for the game window. The four file methods differ
 * only in starting folder and in open or save mode, and all pass to fileDialog. fileDialog sets
 * the title and extension filter, shows the dialog modally over Global.APPLICATION and turns the
 * choice into an absolute path.
 */
package hom;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Modal Swing dialogs over the game window. The file dialogs show only files with the given
 * extension and return "" when cancelled.
 */
public class DialogWindows {

    public static String loadFileDialog(String title, String filterDescription, String extension) {
        return fileDialog(new JFileChooser(), title, filterDescription, extension, false);
    }

    public static String loadFileDialogFromSpecificDir(String title, String filterDescription, String extension, String dir) {
        return fileDialog(new JFileChooser(dir), title, filterDescription, extension, false);
    }

    /**
     * The extension is appended when the typed name lacks it.
     */
    public static String saveFileDialog(String title, String filterDescription, String extension) {
        return fileDialog(new JFileChooser(), title, filterDescription, extension, true);
    }

    public static String saveFileDialogFromSpecificDir(String title, String filterDescription, String extension, String dir) {
        return fileDialog(new JFileChooser(dir), title, filterDescription, extension, true);
    }

    private static String fileDialog(JFileChooser chooser, String title, String filterDescription, String extension, boolean save) {
        chooser.setDialogTitle(title);
        chooser.setFileFilter(new FileNameExtensionFilter(filterDescription, extension));
        int result = save ? chooser.showSaveDialog(Global.APPLICATION) : chooser.showOpenDialog(Global.APPLICATION);
        // Cancelling, closing the dialog and an error all give the empty string, so callers must
        // treat it as no choice.
        if (result != JFileChooser.APPROVE_OPTION) {
            return "";
        }
        String path = chooser.getSelectedFile().getAbsolutePath();
        // Only saves add the extension: with extension "txt", a typed name "map" gives a path
        // ending in "map.txt".
        if (save && !path.endsWith("." + extension)) {
            path += "." + extension;
        }
        return path;
    }

    /**
     * Returns the typed text, or initial when cancelled.
     */
    public static String inputDialog(String title, String message, String initial) {
        String result = (String) JOptionPane.showInputDialog(Global.APPLICATION, message, title,
                JOptionPane.QUESTION_MESSAGE, null, null, initial);
        // A cancelled dialog returns null here, so the caller cannot tell a cancel from an
        // unchanged answer.
        return result == null ? initial : result;
    }
}
