/*
 * Queries the MediaStore through a support CursorLoader for JPEG/PNG images (loader id 1) or for
 * videos (id 2). The cursor is used only to discover directories: each distinct parent directory
 * is listed on disk with a filename filter, and becomes one LocalMediaFolder holding its matching
 * files. An extra folder gathering every listed file is then added, the list is sorted by file
 * count, and the result goes to ResultCallback. scannedDirs is shared between passes and cleared
 * at the start of each result, so each directory is listed at most once per pass.
 */
package com.jaltetix.img_selecter.util;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.model.LocalMedia;
import com.jaltetix.img_selecter.model.LocalMediaFolder;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class LocalMediaLoader {
    /**
     * Supplies both the LoaderManager and the Context for queries and string resources.
     */
    private FragmentActivity activity;

    /**
     * image loader Id
     */
    private int loaderId = 1;

    /***
     * constructor
     *
     * @param activity activity
     * @param loaderId Image loading id: 1 for images, 2 for videos
     */
    public LocalMediaLoader(FragmentActivity activity, int loaderId) {
        this.activity = activity;
        this.loaderId = loaderId;
    }

    /**
     * Entries are read by index elsewhere: [0] is the file path, [2] the date added and [3] the
     * row id, so the order must be kept.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
    };

    /**
     * onLoadFinished reads the path column through IMAGE_PROJECTION[0]. That works for video
     * cursors because both DATA constants name the same MediaColumns column.
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DURATION,
    };

    /**
     * 扫描过的路径
     */
    HashSet<String> scannedDirs = new HashSet<>();

    /**
     * Matches by the directory's full path. A newly created folder is not
     * added to the list here; the caller adds it only if it holds images.
     */
    private LocalMediaFolder findOrCreateFolder(String filePath, List<LocalMediaFolder> foldersList) {
        // The caller has already checked that the parent exists, so getParentFile is not null
        // here.
        String parentPath = new File(filePath).getParentFile().getAbsolutePath();
        for (LocalMediaFolder f : foldersList) {
            if (parentPath.equals(f.getPath())) {
                return f;
            }
        }
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setName(new File(filePath).getParentFile().getName());
        folder.setPath(new File(filePath).getParentFile().getAbsolutePath());
        // The cover is the file that first led to this directory, not necessarily the first file
        // listed from it.
        folder.setFirstImagePath(filePath);
        return folder;
    }

    /**
     * Sorts by descending image count. Example: counts 5 and 12 make compare return 1, so the
     * 12-image folder goes first. A folder with null images compares equal to anything.
     */
    private void sortFoldersByImageNum(List<LocalMediaFolder> folders) {
        Collections.sort(folders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                if (lhs.getImages() == null || rhs.getImages() == null) {
                    return 0;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                // The all-media folder holds every listed file, so no folder has a larger count.
                // Collections.sort is stable, so on a tie it stays behind the folder added before
                // it, as happens when only one directory was found.
                return lsize == rsize ? 0 : (lsize < rsize ? 1 : -1);
            }
        });
    }

    /**
     * interface callback
     */
    public interface ResultCallback {
        /**
         * Called on the loader's delivery thread with the sorted list, which is empty when nothing
         * matched.
         */
        void onFoldersLoaded(List<LocalMediaFolder> folders);
    }

    public void loadMedia(final ResultCallback callback) {
        // initLoader reuses a live loader with the same id, so a later call may get its existing
        // result delivered instead of a fresh query.
        activity.getSupportLoaderManager().initLoader(this.loaderId, null,
                new LoaderManager.LoaderCallbacks<Cursor>() {
                    @Override
                    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                        // Images are limited to JPEG and PNG by MIME type, with the newest row id
                        // first and date added as the tie-break.
                        if (id == 1) {
                            // 只查询png jpg jpeg
                            String selectionNoGIFAndMp4 = MediaStore.Images.Media.MIME_TYPE
                                    + "=? or " + MediaStore.Images.Media.MIME_TYPE
                                    + "=?";
                            String[] selectionArgsNoGIFAndMp4 = new String[]{"image/jpeg", "image/png"};
                            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    IMAGE_PROJECTION,
                                    selectionNoGIFAndMp4,
                                    selectionArgsNoGIFAndMp4,
                                    IMAGE_PROJECTION[3] + " desc," + IMAGE_PROJECTION[2] + " DESC");
                        } else if (id == 2) {
                            // Videos are not filtered by type here. They are sorted by date added,
                            // newest first.
                            return new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    VIDEO_PROJECTION,
                                    null,
                                    null,
                                    VIDEO_PROJECTION[2] + " DESC");
                        }
                        // Any id other than 1 or 2 gets no loader, and nothing is delivered.
                        return null;
                    }

                    @Override
                    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                        ArrayList<LocalMediaFolder> imageFolders = new ArrayList<LocalMediaFolder>();
                        // Clearing here lets a redelivered or reloaded result list every directory
                        // again.
                        scannedDirs.clear();
                        if (cursor != null && !cursor.isClosed()) {
                            // Rewinds because a loader can redeliver a cursor that an earlier pass
                            // has already iterated to its end.
                            cursor.moveToPosition(-1);
                        }
                        // 所有图片集合
                        LocalMediaFolder allImageFolder = new LocalMediaFolder();
                        List<LocalMedia> allImages = new ArrayList<>();

                        while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
                            String path = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[0]));
                            File file = new File(path);
                            // Rows whose file no longer exists on disk are skipped.
                            if (!file.exists()) {
                                continue;
                            }
                            File parentFile = file.getParentFile();
                            if (parentFile == null || !parentFile.exists()) {
                                continue;
                            }
                            String folderDirPath = parentFile.getAbsolutePath();
                            // The directory is recorded before the list() check below, so an
                            // unreadable directory is skipped for the rest of this pass.
                            if (scannedDirs.contains(folderDirPath)) {
                                continue;
                            } else {
                                scannedDirs.add(folderDirPath);
                            }
                            // list returns null when the path is not a readable directory, and the
                            // directory then contributes nothing.
                            if (parentFile.list() == null) {
                                continue;
                            }
                            LocalMediaFolder localFolder = findOrCreateFolder(path, imageFolders);
                            // Folder contents come from this filter, not the query. Files the
                            // MediaStore never indexed are included, and extension matching is
                            // case-sensitive, so ".JPG" is not matched.
                            File[] imageFiles = parentFile.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    if (loaderId == 2) {
                                        // Video files are recognised only by the content type
                                        // guessed from the file name's extension.
                                        String type = URLConnection.guessContentTypeFromName(name);
                                        return type != null && type.startsWith("video/");
                                    }
                                    return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
                                }
                            });
                            ArrayList<LocalMedia> imageList = new ArrayList<>();
                            for (int i = 0; i < imageFiles.length; i++) {
                                File imageFile = imageFiles[i];
                                LocalMedia media = new LocalMedia(imageFile.getAbsolutePath());
                                // lastModified gives milliseconds since the epoch, or 0 when it
                                // cannot be read.
                                media.setLastUpdateAt(imageFile.lastModified());
                                allImages.add(media);
                                imageList.add(media);
                            }
                            // Directories with no matching files are left out of the result.
                            if (imageList.size() > 0) {
                                localFolder.setImages(imageList);
                                localFolder.setImageNum(localFolder.getImages().size());
                                imageFolders.add(localFolder);
                            }
                        }
                        if (allImages.size() > 0) {
                            allImageFolder.setImages(allImages);
                            allImageFolder.setImageNum(allImageFolder.getImages().size());
                            // The cover is the first file of the first directory scanned, which
                            // follows cursor order, so for images it comes from the newest row.
                            allImageFolder.setFirstImagePath(allImages.get(0).getPath());
                            allImageFolder.setName(activity.getString(R.string.all_image));
                            imageFolders.add(allImageFolder);

                            sortFoldersByImageNum(imageFolders);
                        }

                        // Runs even when nothing was found, giving an empty list. The cursor is
                        // owned by the loader, which closes it.
                        callback.onFoldersLoaded(imageFolders);
                    }

                    @Override
                    public void onLoaderReset(Loader<Cursor> loader) {

                    }
                });
    }
}
