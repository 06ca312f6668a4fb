/*
 * Binds the shared VideoItem list to RecyclerView rows. onCreateViewHolder inflates the item
 * layout into a bare holder, and onBindViewHolder wires the row's download button to the item at
 * that position. getItemCount and getItemId read the list as it stands, so items appended to it
 * become rows once the adapter is notified.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.video.buddy.videoplayer.mxvideoplayer.R;
import com.video.buddy.videoplayer.mxvideoplayer.ShortVideo.ui.PLANET_SwipeShortVideoActivity;

import java.util.List;

/**
 * One full-screen row per video. The activity attaches the player and the banner to the row's
 * views; the row's own button downloads its video.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<VideoItem> videoList;

    public VideoAdapter(Context context, List<VideoItem> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.dancevideo_item, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoItem videoData = videoList.get(position);
        // A new listener is set on every bind, so a recycled row downloads the item now at its
        // position, not the one it showed before.
        holder.itemView.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(new DownloadManager.Request(Uri.parse(videoData.video)));
                // enqueue returns at once; the dialog shown next is the swipe activity's static
                // loadingDialog.
                PLANET_SwipeShortVideoActivity.loadingDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Pages are only appended, so a position always names the same video.
        return position;
    }
}
