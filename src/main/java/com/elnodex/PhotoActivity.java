/*
 * Lists the JPEG files in the photo directory in a grid, lets the user pick some, and asks for
 * confirmation before deleting them. onCreate sizes and places the icon, the three buttons and the
 * grid as fractions of the screen size, attaches the adapter and starts LoadPhotosTask. That task
 * decodes the files on a worker thread and hands each decoded item to the adapter on the UI
 * thread. The select and delete listeners share selectMode and selectedPhotos: delete acts only
 * while select mode is on and at least one photo is selected. scanFile asks the system media
 * scanner to re-examine one path.
 */
package com.elnodex;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    private ImageView photoIcon;
    private GridView photoGrid;
    /**
     * These are copied from the static MyApplication fields when the activity object is built, so
     * later changes to those fields are not seen here.
     */
    private int screenWidth = MyApplication.width;
    private int screenHeight = MyApplication.height;
    private Button backButton;

    Button deleteButton;
    Button selectButton;
    /**
     * Turned on and off by SelectClickListener. While it is false, the delete button does nothing.
     */
    boolean selectMode = false;

    /**
     * Emptied whenever select mode is switched off.
     */
    List<PhotoItem> selectedPhotos = new ArrayList<PhotoActivity.PhotoItem>();

    PhotoItem photoItem;

    public PhotoAdapter adapter;

    public class PhotoItem {
        private String path;
        private Bitmap bitmap;

        public PhotoItem(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }

        public String getPath() {
            return path;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * The hash depends only on the path. equals is inherited from Object.
         */
        @Override
        public int hashCode() {
            return getPath().hashCode();
        }

    }

    private String photoDir = MediaSaver.getPhotoDir();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filesphoto);

        backButton = findViewById(R.id.back);
        deleteButton = findViewById(R.id.delete);
        selectButton = findViewById(R.id.select);
        photoIcon = findViewById(R.id.photoicon);
        photoGrid = findViewById(R.id.photo_files_grid_view);

//set the picture icon
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example with a 1080x1920 screen: the margins are 70 left and 211 top. screenHeight / 10
        // is integer division, giving 192, so the icon is 268 wide and 192 high.
        imageLayoutParams.setMargins((int) (screenWidth * 0.065),
                (int) (screenHeight * 0.11), 0, 0);
        imageLayoutParams.width = (int) (screenHeight / 10 * 1.4);
        imageLayoutParams.height = screenHeight / 10;
        photoIcon.setBackgroundResource(R.drawable.photoicon);
        photoIcon.setLayoutParams(imageLayoutParams);
//set the back button layout
        RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button is 0.07 of the screen height tall and 1.626 times that wide, and its right
        // edge sits at 0.935 of the width, mirroring the 6.5% left margin. At 1080x1920 it is
        // 218x134 with a left margin of 788.
        backButtonLayoutParams.setMargins((int) (screenWidth * 0.935 - screenHeight * 0.07 * 1.626),
                (int) (screenHeight * 0.13), 0, 0);
        backButtonLayoutParams.width = (int) (screenHeight * 0.07 * 1.626);
        backButtonLayoutParams.height = (int) (screenHeight * 0.07);
        backButton.setLayoutParams(backButtonLayoutParams);

        RelativeLayout.LayoutParams deleteRecordLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The delete button sits left of the back button, with a gap of one button height, and is
        // 2.3287 button heights wide.
        deleteRecordLayoutParams.setMargins((int) (screenWidth * 0.935 - screenHeight * 0.07 * 1.626 - screenHeight * 0.07 - screenHeight * 0.07 * 2.3287),
                (int) (screenHeight * 0.13), 0, 0);
        deleteRecordLayoutParams.width = (int) (screenHeight * 0.07 * 2.3287);
        deleteRecordLayoutParams.height = (int) (screenHeight * 0.07);
        deleteButton.setLayoutParams(deleteRecordLayoutParams);

        RelativeLayout.LayoutParams selectRecordLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The select button repeats the same step left of the delete button: one button height of
        // gap plus one delete-button width.
        selectRecordLayoutParams.setMargins((int) (screenWidth * 0.935 - screenHeight * 0.07 * 1.626 - screenHeight * 0.07 - screenHeight * 0.07 * 2.3287 - screenHeight * 0.07 - screenHeight * 0.07 * 2.3287),
                (int) (screenHeight * 0.13), 0, 0);
        selectRecordLayoutParams.width = (int) (screenHeight * 0.07 * 2.3287);
        selectRecordLayoutParams.height = (int) (screenHeight * 0.07);
        selectButton.setLayoutParams(selectRecordLayoutParams);
// Layout layoutParams
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The grid takes 65% of the height and the width minus a 6.5% margin on each side. Its top
        // is half a button height below the button row, so at 1920 high the top margin is
        // 0.13*1920 + 0.105*1920 = 451.
        layoutParams.height = (int) (0.65 * screenHeight);
        layoutParams.width = (int) (screenWidth - screenWidth * 0.065 * 2.0);

        layoutParams.setMargins((int) (screenWidth * 0.065), (int) (screenHeight * 0.13 + screenHeight * 0.07 * 1.5), 0, 0);
        // The spacing is 2% of the screen height, which is 38 pixels at 1920.
        photoGrid.setHorizontalSpacing((int) (screenHeight * 0.60 / 30));
        photoGrid.setVerticalSpacing((int) (screenHeight * 0.60 / 30));
        photoGrid.setLayoutParams(layoutParams);

        adapter = new PhotoAdapter(PhotoActivity.this);

        // The task starts before setAdapter. Its progress callbacks run on the UI thread only
        // after onCreate returns, so the adapter is attached before any photo is added.
        new LoadPhotosTask().execute();

        photoGrid.setAdapter(adapter);

        backButton.setOnClickListener(new BackClickListener());
        deleteButton.setOnClickListener(new DeleteClickListener());
        selectButton.setOnClickListener(new SelectClickListener());

        photoGrid.setOnItemClickListener(new PhotoItemClickListener(PhotoActivity.this));


    }

    /**
     * 从文件夹中加载图像列表，应该在异步线程中完成
     */
    class LoadPhotosTask extends AsyncTask<Object, PhotoItem, Boolean> {

        @Override
        protected Boolean doInBackground(Object... params) {
            // The result stays false when the folder had to be created, when listing fails, or
            // when no file decodes.
            Boolean pictureFound = false;
            File photoFolder = new File(photoDir);

            if (!photoFolder.exists()) {
                photoFolder.mkdirs();
                return pictureFound;
            }

            // listFiles returns null if the path is not a directory or cannot be read.
            File[] files = photoFolder.listFiles();
            if (files == null) {
                return false;
            }

            // Files are sorted before decoding, and each one is published inside the loop, so the
            // grid fills in the comparator's order.
            Arrays.sort(files, new FileDateComparator(this));

            for (int i = 0; i < files.length; i++) {
                // Only regular files whose names end in lower-case ".jpg" are decoded, so a name
                // ending ".JPG" is skipped.
                if (files[i].isFile() && files[i] != null && files[i].getName().endsWith(".jpg")) {

                    String path = files[i].getAbsolutePath();

                    BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
                    // An inSampleSize of 2 halves both dimensions, so a 4000x3000 image becomes a
                    // 2000x1500 bitmap, a quarter of the pixels.
                    bfoOptions.inSampleSize = 2;

                    Bitmap bitmap = BitmapFactory.decodeFile(path, bfoOptions);

                    // Files that fail to decode are skipped and do not count as a found picture.
                    if (bitmap != null) {
                        // 印图片逐个返回，便于显示
                        publishProgress(new PhotoItem(path, bitmap));
                        pictureFound = true;
                    }
                }
            }

            return pictureFound;
        }

        @Override
        public void onProgressUpdate(PhotoItem... positionItem) {
            // Runs on the UI thread, so the adapter is only changed from there.
            addPhotos(positionItem);
        }

        public void addPhotos(PhotoItem... positionItem) {
            for (PhotoItem item : positionItem) {
                adapter.addPhoto(item);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showNoPictures(result);
        }

        /**
         * Both buttons stay disabled afterwards, because nothing in this class enables them again.
         */
        protected void showNoPictures(Boolean result) {
            if (!result) {
                Toast.makeText(PhotoActivity.this, "No Picture", Toast.LENGTH_SHORT).show();
                deleteButton.setEnabled(false);
                selectButton.setEnabled(false);
            }
        }

    }

    /**
     * A single toast is kept so that repeated presses cancel the previous message before showing
     * the new one.
     */
    Toast toast;

    /**
     * 删除按钮的事件监听
     * Event Listener of Delete Button
     */
    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Presses outside select mode are ignored.
            if (!selectMode) {
                return;
            }

            if (selectedPhotos.isEmpty()) {
                if (toast == null) {
                    toast = Toast.makeText(PhotoActivity.this, "Select Picture", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    toast.cancel();
                    toast = Toast.makeText(PhotoActivity.this, "Select Picture", Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
            }

            //弹出对话框，提示是否删除文件
            //a dialog appears up to ask whether to delete the file
            AlertDialog.Builder dialog = new AlertDialog.Builder(PhotoActivity.this).setTitle("Tips");
            // Both helpers add their button to the same builder, so their return values are not
            // needed.
            addDeleteButton(dialog);
            addCancelButton(dialog);
            dialog.create().show();

        }

    }

    /**
     * 删除文件的确认
     */
    private AlertDialog.Builder addDeleteButton(AlertDialog.Builder dialog) {
        // The confirm handler receives the activity so that it can reach the activity's state.
        return dialog.setPositiveButton("delete", new DeleteConfirmListener(PhotoActivity.this));
    }

    private AlertDialog.Builder addCancelButton(AlertDialog.Builder dialog) {
        return dialog.setNegativeButton("cancel", new DialogCancelListener(PhotoActivity.this));
    }

    /**
     * 返回按钮的事件监听
     * Event Listener of  Exit Button
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            PhotoActivity.this.finish();
        }
    }

    /**
     * 选择按钮的事件监听
     * Event Listener of the Select Button
     */
    class SelectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Entering select mode only swaps the button backgrounds. Leaving it also clears the
            // adapter's selection and the selected list.
            if (!selectMode) {
                selectMode = true;
                selectButton.setBackgroundResource(R.drawable.selectpress);
                deleteButton.setBackgroundResource(R.drawable.delete_bg);
            } else {
                selectMode = false;
                selectButton.setBackgroundResource(R.drawable.selectoff);

                deleteButton.setBackgroundResource(R.drawable.deleteoff);
                adapter.clearSelection();
                // Removing a list from itself empties it, which has the same effect as clear().
                selectedPhotos.removeAll(selectedPhotos);
            }
        }
    }

    /**
     * Passing null for the MIME types lets the scanner infer the type from the file extension.
     */
    void scanFile(String filePath) {//刷新相册中的图片
        MediaScannerConnection.scanFile(PhotoActivity.this,
                new String[]{filePath}, null,
                new MediaScanListener(PhotoActivity.this));
    }
}
