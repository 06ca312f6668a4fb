/*
 * Holds one video's fields as strings, filled through its setters by the main screen's JSON
 * parsing; the fields are also public.
 */
package unnamed;

public class VideoItem {
    public String id;
    public String video;
    public String downloads;
    public String image;

    public void setId(String id) {
        this.id = id;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
