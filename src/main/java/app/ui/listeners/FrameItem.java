/*
 * Mutable data holder for a frame's title, path, thumbnail and category; the empty-string
 * initializers are always overwritten by the constructor.
 */
package app.ui.listeners;

public final class FrameItem {

    public String title = "";
    public String path  = "";
    public String thumbnail = "";
    public String category = "";

    public FrameItem(String title, String path, String thumbnail, String category) {
        this.title     = title;
        this.path      = path;
        this.thumbnail = thumbnail;
        this.category  = category;
    }
}
