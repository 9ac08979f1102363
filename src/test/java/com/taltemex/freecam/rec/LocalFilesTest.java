/*
 * Drives the local-file screens through the RecTestCase helpers and checks the results on disk as
 * well as in the grids. One test makes a snapshot and a short recording while an SD record plays,
 * then finds them under the local files menu, views them, plays them and deletes them. The other
 * writes PNG files straight into the account's snapshot folder and checks their order, the
 * viewer's start position and deletion by selection. Both tests call annWithGarden first, because
 * it creates the account, the bound camera and the camera's record before logging in.
 */
package com.taltemex.freecam.rec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.util.FileUtils;
import com.taltemex.freecam.velravik.device.record.SDRecordListActivity;
import com.taltemex.freecam.velravik.localfile.LocalVideoPlayActivity;
import com.taltemex.freecam.velravik.localfile.ShowAllImageActivity;
import com.taltemex.freecam.velravik.localfile.ShowAllVideoActivity;
import com.taltemex.freecam.velravik.localfile.ShowLocalFileActivity;
import com.taltemex.freecam.velravik.localfile.ViewPagerActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** K: the local snapshots and recordings, viewed, played and deleted. */
public class LocalFilesTest extends RecTestCase {

    /**
     * Creates one account with a camera aliased Garden and gives the camera one SD record. day(0)
     * is today's midnight in ms and the record time is in seconds, so the record starts at
     * midnight plus 3600 s, which is 01:00 local. The first test finds the record by that "01:00"
     * text.
     */
    private MainUIActivity annWithGarden() {
        platform.addAccount("ann@example.com", "secret12");
        platform.bindCamera("ann@example.com", "CAM0001", "Garden", "C100", true);
        cameras.addCamera("CAM0001", "1.09.00").addRecord(day(0) / 1000 + 3600, 60, 1);
        return login("ann@example.com", "secret12");
    }

    /**
     * Lays the grid out before the click, because a grid that has not been laid out has no child
     * views and getChildAt would find nothing. It lays the grid out again afterwards so that what
     * the click changed, such as a checked mark or fewer cells, is measured. The position is
     * passed as both the adapter position and the id.
     */
    private static void tap(GridView grid, int position) {
        relayout(grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        relayout(grid);
    }

    /**
     * A snapshot and a recording made while an SD recording plays are listed, viewed, played to
     * their end (elapsed time reaching the length) and deleted.
     */
    @Test
    public void snapshotsAndRecordingsOfPlaybackAreListedViewedPlayedAndDeleted() {
        MainUIActivity main = annWithGarden();
        // The row's record button opens this camera's SD record list.
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        SDRecordListActivity sd = open(main, SDRecordListActivity.class);
        // Tapping the body of the 01:00 record starts SD playback. The wait then checks that the
        // camera is streaming "sd" before the playback menu is used.
        click(row((RecyclerView) sd.findViewById(R.id.recycler_view), "01:00").findViewById(R.id.rl_sd_body));
        waitUntil(() -> cameras.camera("CAM0001").isStreaming("sd"));
        ViewGroup menu = sd.findViewById(R.id.arcmenu2);
        File snapshots = FileUtils.getSnapshotDir("ann@example.com");
        // The snapshot click is repeated on each poll until the snapshot folder holds exactly one
        // file, so a click that saves nothing early in playback does not fail the test.
        waitUntil(() -> {
            click(menu.getChildAt(2));
            return snapshots.list() != null && snapshots.list().length == 1;
        });
        // The first click on the fourth menu child starts a recording. The recording runs for more
        // than 2.5 s of real time, which waitUntil also moves the looper clock by, and the second
        // click stops it.
        click(menu.getChildAt(3));
        long start = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - start > 2500);
        click(menu.getChildAt(3));
        back(sd);

        menu(main, R.id.rl_localfile);
        ShowLocalFileActivity folders = open(main, ShowLocalFileActivity.class);
        click(folders.findViewById(R.id.rl_local_pic));
        ShowAllImageActivity pictures = open(folders, ShowAllImageActivity.class);
        tap(pictures.findViewById(R.id.gridview), 0);
        // The viewer opened from the only picture reports its place as "1/1".
        assertTrue(texts(open(pictures, ViewPagerActivity.class)).contains("1/1"));

        click(folders.findViewById(R.id.rl_local_video));
        ShowAllVideoActivity videos = open(folders, ShowAllVideoActivity.class);
        GridView grid = videos.findViewById(R.id.gridview_video);
        // Exactly one recording is listed.
        assertEquals(1, grid.getCount());
        tap(grid, 0);
        LocalVideoPlayActivity play = open(videos, LocalVideoPlayActivity.class);
        waitUntil(() -> {
            List<String> times = texts(play);
            // texts(play) is read as elapsed time followed by length. The wait ends once the
            // length is known (no longer 00:00) and the elapsed time equals it, which means
            // playback reached the end.
            return !times.get(1).equals("00:00") && times.get(0).equals(times.get(1));
        });

        // btn_selectpic starts selection mode, tapping cell 0 checks the recording, and
        // id_user_recordLibRB deletes the checked items, which leaves the grid empty.
        click(videos.findViewById(R.id.btn_selectpic));
        tap(grid, 0);
        click(videos.findViewById(R.id.id_user_recordLibRB));
        assertEquals(0, grid.getCount());
        File recordings = FileUtils.getRecordThumbsDir("ann@example.com");
        // No .png thumbnail may remain in the recording thumbnail folder; the folder listing
        // serves as the failure message.
        assertFalse(Arrays.toString(recordings.list()), Arrays.asList(recordings.list()).stream().anyMatch(n -> n.endsWith(".png")));
    }

    /**
     * Creates the folder if needed and writes an 8x8 PNG into it; try-with-resources closes the
     * stream even when compress throws.
     */
    private static void picture(File dir, String name) throws IOException {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The pictures come newest first; the viewer starts at the tapped one; delete takes the checked only. */
    @Test
    public void picturesAreOrderedViewedAndDeletedBySelection() throws IOException {
        MainUIActivity main = annWithGarden();
        File dir = FileUtils.getSnapshotDir("ann@example.com");
        // Three names carry the alias, channel and a timestamp, given out of order, and notes.png
        // has no such form. The "2/3" in the viewer and the count of 2 after one deletion show
        // that only the three timestamped files are listed.
        for (String name : new String[]{"Garden_ch01_20240101_120000.png", "Garden_ch01_20240301_120000.png",
                "Garden_ch01_20240201_120000.png", "notes.png"}) {
            picture(dir, name);
        }
        menu(main, R.id.rl_localfile);
        ShowLocalFileActivity folders = open(main, ShowLocalFileActivity.class);
        click(folders.findViewById(R.id.rl_local_pic));
        ShowAllImageActivity pictures = open(folders, ShowAllImageActivity.class);
        GridView grid = pictures.findViewById(R.id.gridview);
        // Newest first, cell 1 is the middle timestamp, so the viewer shows "2/3" and index 1 of
        // its "imgs" extra is that file's path.
        tap(grid, 1);
        ViewPagerActivity viewer = open(pictures, ViewPagerActivity.class);
        assertTrue(texts(viewer).contains("2/3"));
        assertEquals(new File(dir, "Garden_ch01_20240201_120000.png").getPath(), viewer.getIntent().getStringArrayListExtra("imgs").get(1));

        click(pictures.findViewById(R.id.btn_selectpic));
        click(pictures.findViewById(R.id.id_user_recordLibRB));
        // Deleting with nothing checked shows the plz_select_pic toast.
        assertEquals(pictures.getString(R.string.plz_select_pic), toast());
        // The first tap checks cell 0 and the second unchecks it, so only cell 1, the middle
        // picture, is deleted.
        tap(grid, 0);
        tap(grid, 0);
        tap(grid, 1);
        click(pictures.findViewById(R.id.id_user_recordLibRB));
        assertEquals(2, grid.getCount());
        String[] left = dir.list();
        Arrays.sort(left);
        // notes.png is still on disk, since it was never listed.
        assertArrayEquals(new String[]{"Garden_ch01_20240101_120000.png", "Garden_ch01_20240301_120000.png", "notes.png"}, left);
        // After the deletion the select button's label is back to select_pic.
        assertEquals(pictures.getString(R.string.select_pic), ((android.widget.Button) pictures.findViewById(R.id.btn_selectpic)).getText().toString());
    }
}
