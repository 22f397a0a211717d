/*
 * Concatenates recorded MP4 clips into one file with mp4parser. joinVideoWithMp4parser calls
 * appendMp4List up to three times and stops at the first success. appendMp4List parses each clip,
 * sorts its tracks into audio and video lists, appends each list into a single track and writes
 * the result to the output path.
 */
package com.ixrivo.player.util;

import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.ixrivo.player.model.RecordVideoInfo;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecordUtil {

    public static boolean joinVideoWithMp4parser(List<RecordVideoInfo> allVideoPath, String outPutPath) {
        boolean ret = false;
        // The result is false only if all three attempts fail.
        for (int i = 0; i < 3; i++) {
            ret = RecordUtil.appendMp4List(allVideoPath, outPutPath);
            if (ret) {
                break;
            } else {
                Log.e("hmmy", "joinVideoWithMp4parser failed ! go to retry !");
            }
        }
        return ret;
    }

    public static boolean appendMp4List(List<RecordVideoInfo> allVideoPath, String outPutPath) {
        try {
            List<Movie> inputMovies = new ArrayList<Movie>();
            // Clips are read in list order, so the list order becomes the playback order of the
            // joined file.
            for (RecordVideoInfo path : allVideoPath) {
                inputMovies.add(MovieCreator.build(path.getVideoPath()));
            }
            List<Track> videoTracks = new LinkedList<Track>();
            List<Track> audioTracks = new LinkedList<Track>();
            for (Movie inputMovie : inputMovies) {
                for (Track track : inputMovie.getTracks()) {
                    // Tracks are sorted by handler type, "soun" for audio and "vide" for video;
                    // tracks of any other type are left out of the output.
                    if ("soun".equals(track.getHandler())) {
                        audioTracks.add(track);
                    }
                    if ("vide".equals(track.getHandler())) {
                        videoTracks.add(track);
                    }
                }
            }

            Movie outputMovie = new Movie();
            // An empty list is skipped, so the output can end up with only audio or only video.
            if (!audioTracks.isEmpty()) {
                outputMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (!videoTracks.isEmpty()) {
                outputMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            Container out = new DefaultMp4Builder().build(outputMovie);
            FileChannel fc = new RandomAccessFile(outPutPath, "rw").getChannel();
            out.writeContainer(fc);
            fc.close();
            return true;
        } catch (Exception e) {
            Log.e("hmmy", "appendMp4List fail:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

}
