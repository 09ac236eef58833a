/*
 * Holds the data for one frame category: a display title, a thumbnail path, a folder path and an
 * item count.
 */
package app.ui.listeners;

public final class FrameCategory {
    public String folderPath = "";
    public int count = 1;
    public String thumbnailPath = "";
    public String title = "";

    /**
     * The only constructor sets every field, replacing the defaults.
     */
    public FrameCategory(String title, String thumbPath, String folderPath, int count) {
        this.title = title;
        this.thumbnailPath = thumbPath;
        this.folderPath = folderPath;
        this.count = count;
    }
}
